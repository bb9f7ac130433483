/*
 * Builds a modal Swing dialog where the user picks which analyses and outputs to produce, and
 * stores those choices in static arrays on PeerNetV2. A list on the left switches a CardLayout
 * among three pages: data sets with descriptive matrices, test statistics with critical-value
 * fields and significance options, and group averaging with an attribute-file chooser. setCB
 * copies the stored booleans and critical-value strings into the widgets, and saveCB writes them
 * back when Ok is pressed. After every click or edit, enableCB works out which boxes may be used,
 * so later options depend on earlier ones. Document listeners on the six critical-value fields
 * check their text on each change and disable Ok while any value is rejected.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpringLayout;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The dialog is its own listener for its buttons, check boxes, list and text-field documents, so
 * each callback tells the sources apart by comparing the event source with these fields by
 * identity.
 */
public class outputOptions extends JDialog implements ActionListener, ListSelectionListener, DocumentListener {
    
    private static final long serialVersionUID = 1L;
    /**
     * Holds the option list on the left and the card panel on the right. It is disabled, so the
     * user cannot drag the divider away from where pack() placed it.
     */
    JSplitPane splitPane;
    JList list;
    /**
     * cardJP uses this layout, and valueChanged shows pages by the names "Data", "Significant" and
     * "Group" given when the three pages are added. A name passed to show must match one of these
     * exactly, or the visible page does not change.
     */
    CardLayout cl = new CardLayout(); 
    JPanel cardJP = new JPanel(cl);
    JPanel summaryJP = new JPanel();
    JLabel summaryL = new JLabel("Summary Statistics");
    /**
     * One 18-point font is shared by the page headings: titleL, descL, testL, imputeL, avgTitleL
     * and summaryL.
     */
    Font font = new Font("Arial", Font.PLAIN, 18);
    /**
     * Reassigned for each titled border in turn. Each panel keeps the border it was given, so
     * afterwards this field refers only to the last one built, "Groups".
     */
    TitledBorder title;
    
    JPanel overLayJP = new JPanel();
    /**
     * The same SpringLayout instance lays out both testJP and avgJP, with constraints set
     * separately for the children of each panel.
     */
    SpringLayout springLay = new SpringLayout();    
    JLabel titleL = new JLabel("Data To Analyze");
    JPanel dataJP = new JPanel();
    JPanel allDataJP = new JPanel();
    JCheckBox allDataCB = new JCheckBox("All Data");
    JCheckBox allGroupCB = new JCheckBox("Informant's Group");
    JCheckBox allDirCB = new JCheckBox("Directed Links");
    JPanel infDataJP = new JPanel();
    JCheckBox infDataCB = new JCheckBox("All Data");
    JCheckBox infGroupCB = new JCheckBox("Informant's Group");
    JCheckBox infDirCB = new JCheckBox("Directed Links");

    JLabel descL = new JLabel("Descriptive Matrices");
    JCheckBox descCoocCB = new JCheckBox("Output Co-occurrence Matrix");
    
    JPanel descJP = new JPanel();

    JPanel coocJP = new JPanel();
    JCheckBox descCOOCProbCB = new JCheckBox("Dependent Probabilities");
    JCheckBox descCOOCDiffCB = new JCheckBox("Dependent Differences");
    JCheckBox descCOOCRatioCB = new JCheckBox("Dependent Ratios");
    JCheckBox descCOOCPropCB = new JCheckBox("Dependent Proportions");
    
    JPanel groupJP = new JPanel();
    JCheckBox descGrProbCB = new JCheckBox("Dependent Probabilities");
    JCheckBox descGrDiffCB = new JCheckBox("Dependent Differences");
    JCheckBox descGrRatioCB = new JCheckBox("Dependent Ratios");
    JCheckBox descGrPropCB = new JCheckBox("Dependent Proportions");
    JCheckBox descSumCB = new JCheckBox("Summary Statistics");
    
    JPanel testStatJP = new JPanel();
    JLabel testL = new JLabel("Test Statistics"); 
    JPanel testJP = new JPanel();
    JLabel testLCVL = new JLabel("Lower C.V.");
    JLabel testUCVL = new JLabel("Upper C.V.");
    JCheckBox testBinomCB = new JCheckBox("Binomial z-Test");
    /**
     * Critical-value fields come in lower/upper pairs and map to PeerNetV2.outputOptionCV as
     * binomial 0 and 1, Fisher 2 and 3, and co-occurrence 4 and 5.
     */
    JTextField testBinomLCVTF = new JTextField();
    JTextField testBinomUCVTF = new JTextField();
    JCheckBox testFisherCB = new JCheckBox("Fisher's Exact Test");
    JTextField testFisherLCVTF = new JTextField();
    JTextField testFisherUCVTF = new JTextField();
    JCheckBox testFisherTSCB = new JCheckBox("Display Test-Statistic");
    JCheckBox testCOOCCB = new JCheckBox("Min/Max Co-ocurrences");
    JTextField testCOOCLCVTF = new JTextField();
    JTextField testCOOCUCVTF = new JTextField();    
    /**
     * Shows the message from the most recent failed check in insertUpdate or removeUpdate. It is
     * blanked only when a full pass finds no error.
     */
    JLabel testErrorL = new JLabel();
    JLabel imputeL = new JLabel("Significance Testing");
    JCheckBox imputeIndivCB = new JCheckBox("Individual Statistics");
    JCheckBox imputeSumCB = new JCheckBox("Summary Statistics");
    JCheckBox imputeCombineCB = new JCheckBox("Combined Statistics");
    JLabel imputeDisagreeL = new JLabel("If test statistics disagree...");
    JCheckBox imputeDisAccCB = new JCheckBox("Accept Connection");
    JCheckBox imputeDisRejCB = new JCheckBox("Reject Connection");
    
    JPanel avgJP = new JPanel();
    JLabel avgTitleL = new JLabel("Group Averaging");
    JCheckBox avgDoAvgCB = new JCheckBox("Average Peer Attributes");
    JCheckBox avgDoCoocCB = new JCheckBox("Descriptive Matrices");
    JCheckBox avgDoTSCB = new JCheckBox("Test Statistic Matrices");
    JCheckBox avgDoImputeCB = new JCheckBox("Significance Tests");
    JButton avgAttFileB = new JButton("Browse Attribute File");
    JLabel avgAttFileLocL = new JLabel("Attribute File Location: ");
    JTextField avgAttFileLocTF = new JTextField();
    JFileChooser avgFC = new JFileChooser();
    /**
     * Static, so the last chosen attribute file outlives this dialog. The constructor of the next
     * instance puts its path back in the location field.
     */
    static File avgFile;    
    JPanel buttonPanelJP = new JPanel();
    JButton okB = new JButton("Ok");
    JButton cancelB = new JButton("Cancel");
    JButton clearB = new JButton("Clear All");

    JFrame helpFileFrame;
    helpFile helpFileDialog;
    
    /**
     * Cleared at the start of insertUpdate and set by any failed check there. While it is true at
     * the end of that pass, Ok stays disabled.
     */
    boolean error;

    /**
     * Static flag written by enableCB: true when at least one enabled descriptive or
     * test-statistic box is selected, and false when a data set is chosen but none of those is.
     * The branch for no data set leaves it unchanged.
     */
    static boolean ooAnaSel;

// *****************************************************************************
//        CONSTRUCTOR
// *****************************************************************************

    outputOptions(JFrame f) {
        
        // Created non-modal. setModal(true) at the end of the constructor makes it modal before
        // any caller shows it, and Swing needs modality set before setVisible to take effect.
        super(f, "Data Analysis Options", false);       
        
        // Adds two file filters plus the all-files choice. The chooser is later opened with
        // showOpenDialog to pick the attribute file.
        avgFC.addChoosableFileFilter(new CSVSaveFilter());
        avgFC.addChoosableFileFilter(new TextSaveFilter());
        avgFC.setAcceptAllFileFilterUsed(true);
        
        // All six critical-value fields get the same 70x20 size, so the lower and upper columns
        // line up under the two heading labels.
        testBinomLCVTF.setPreferredSize(new Dimension(70,20));
        testBinomUCVTF.setPreferredSize(new Dimension(70,20));
        testFisherLCVTF.setPreferredSize(new Dimension(70,20));
        testFisherUCVTF.setPreferredSize(new Dimension(70,20));
        testCOOCLCVTF.setPreferredSize(new Dimension(70,20));
        testCOOCUCVTF.setPreferredSize(new Dimension(70,20));
        // The error label's 300-pixel width leaves room for the longest message, and its centre is
        // tied to testJP's centre further down.
        testErrorL.setPreferredSize(new Dimension(300,10));
        testErrorL.setForeground(Color.RED);
        
        // Restores the path of a file chosen in an earlier dialog. Moving the caret to the end
        // keeps the file name, not the start of the path, in view in the narrow field.
        if (avgFile != null) {
            avgAttFileLocTF.setText(avgFile.getAbsolutePath());
            avgAttFileLocTF.setCaretPosition(avgAttFileLocTF.getText().length());    
        }
        
        // With JButton arguments this resolves to the JButton overload, so Ok, Cancel and Clear
        // All share the widest button's size.
        setLargest(okB, cancelB, clearB);
        
        // The entry order fixes the index mapping in valueChanged: 0 shows "Data", 1 shows
        // "Significant" and 2 shows "Group".
        String[] optionsS = { "Analyze Matrices", "Significance Testing", "Group Averaging" };
        list = new JList(optionsS); 
        list.addListSelectionListener(this);  
        
        summaryJP.setLayout(new BoxLayout(summaryJP,BoxLayout.Y_AXIS));
        summaryJP.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        summaryJP.add(summaryL);
        summaryL.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        summaryL.setFont(font);
        
        // The cards must be added before setSelectedIndex(0) below. That call fires valueChanged,
        // which shows "Data" by name and needs the card to exist.
        cardJP.add(overLayJP, "Data");
        cardJP.add(testStatJP, "Significant");
        cardJP.add(avgJP, "Group");
        
        list.setSelectedIndex(0);
        // This mode allows a contiguous range. valueChanged reads getSelectedIndex, which returns
        // the lowest selected row, so selecting rows 1 to 2 shows the "Significant" page.
        list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        list.setLayoutOrientation(JList.VERTICAL);
        list.addListSelectionListener(this);
        list.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));
        
        // The data and descriptive sections stack vertically with BoxLayout, while the test and
        // averaging pages use the SpringLayout constraints set below.
        overLayJP.setLayout(new BoxLayout(overLayJP,BoxLayout.Y_AXIS));
        allDataJP.setLayout(new BoxLayout(allDataJP,BoxLayout.Y_AXIS));
        infDataJP.setLayout(new BoxLayout(infDataJP,BoxLayout.Y_AXIS));
        coocJP.setLayout(new BoxLayout(coocJP,BoxLayout.Y_AXIS));
        groupJP.setLayout(new BoxLayout(groupJP,BoxLayout.Y_AXIS));
        testJP.setLayout(springLay);
        avgJP.setLayout(springLay);
 
        titleL.setFont(font);
        overLayJP.add(titleL);
        titleL.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        // The three "Complete Data Set" boxes and the three "Informants Only" boxes are the six
        // data-set boxes. enableCB checks these first to decide whether anything else may be used.
        allDataJP.add(allDataCB);
        allDataJP.add(allGroupCB);
        allDataJP.add(allDirCB);
        title = BorderFactory.createTitledBorder("Complete Data Set");
        allDataJP.setBorder(title);
        infDataJP.add(infDataCB);
        infDataJP.add(infGroupCB);
        infDataJP.add(infDirCB);
        title = BorderFactory.createTitledBorder("Informants Only");
        infDataJP.setBorder(title);
        dataJP.add(allDataJP);
        dataJP.add(infDataJP);
        overLayJP.add(dataJP);
        dataJP.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        // A fixed 10-pixel vertical gap separates the data-set panels from the descriptive
        // matrices heading.
        overLayJP.add(Box.createRigidArea(new Dimension(0,10)));
        
        overLayJP.add(descL);
        descL.setFont(font);
        descL.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        overLayJP.add(descCoocCB);
        descCoocCB.setAlignmentX(JComponent.CENTER_ALIGNMENT);

        overLayJP.add(descSumCB);
        descSumCB.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        
        coocJP.add(descCOOCProbCB);
        coocJP.add(descCOOCDiffCB);
        coocJP.add(descCOOCRatioCB);
        coocJP.add(descCOOCPropCB);
        title = BorderFactory.createTitledBorder("Co-occurrences");
        coocJP.setBorder(title);
        groupJP.add(descGrProbCB);
        groupJP.add(descGrDiffCB);
        groupJP.add(descGrRatioCB);
        groupJP.add(descGrPropCB);

        title = BorderFactory.createTitledBorder("Groups");
        groupJP.setBorder(title);
        // Gives all fourteen data-set and descriptive-matrix boxes one shared size, so the four
        // titled panels come out as equal-width columns.
        setLargest(allDataCB, allGroupCB, allDirCB, infDataCB, infGroupCB, infDirCB, 
                descCOOCProbCB, descCOOCDiffCB, descCOOCRatioCB, descCOOCPropCB, descGrProbCB, descGrDiffCB,
                descGrRatioCB, descGrPropCB);
        // The co-occurrence and group panels sit side by side in descJP, under the descCoocCB and
        // descSumCB rows.
        descJP.add(coocJP);
        descJP.add(groupJP);
        overLayJP.add(descJP);
        descJP.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        overLayJP.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));

        testStatJP.setLayout(new BoxLayout(testStatJP,BoxLayout.Y_AXIS));
        testStatJP.add(testL);
        testL.setFont(font);
        testL.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        // Components are added here in one order, but the SpringLayout constraints below set their
        // on-screen order: headings, then the co-occurrence row, the binomial row and the Fisher
        // row.
        testJP.add(testLCVL);
        testJP.add(testUCVL);        
        testJP.add(testBinomCB);
        testJP.add(testBinomLCVTF);
        testJP.add(testBinomUCVTF);
        testJP.add(testFisherCB);
        testJP.add(testFisherLCVTF);
        testJP.add(testFisherUCVTF);
        testJP.add(testFisherTSCB);
        testJP.add(testCOOCCB);
        testJP.add(testCOOCLCVTF);
        testJP.add(testCOOCUCVTF);
        testJP.add(testErrorL);
        testJP.add(imputeL);
        testJP.add(imputeIndivCB);
        testJP.add(imputeSumCB);
        testJP.add(imputeCombineCB);
        testJP.add(imputeDisagreeL);
        testJP.add(imputeDisAccCB);
        testJP.add(imputeDisRejCB);
        
        // Right-aligns the numbers typed into the critical-value fields.
        testBinomLCVTF.setHorizontalAlignment(JTextField.RIGHT);
        testBinomUCVTF.setHorizontalAlignment(JTextField.RIGHT);
        testFisherLCVTF.setHorizontalAlignment(JTextField.RIGHT);
        testFisherUCVTF.setHorizontalAlignment(JTextField.RIGHT);
        testCOOCLCVTF.setHorizontalAlignment(JTextField.RIGHT);
        testCOOCUCVTF.setHorizontalAlignment(JTextField.RIGHT);
        testErrorL.setHorizontalAlignment(JLabel.CENTER);
        
        // Making the three test boxes equal in width means each row's fields start at the same x
        // position. That lets the two heading labels, which are aligned only to the binomial
        // fields, head all three rows.
        setLargest(testBinomCB, testFisherCB, testCOOCCB);
        
        // Vertical gap in pixels between stacked rows. It also serves as the 1-pixel left offset
        // of imputeDisagreeL and, times 8, the gap above the error label.
        int height = 1;

        // Each row is chained left to right: box at testJP's west edge, lower field 5 pixels after
        // it, upper field 5 pixels after that. On the Fisher row the test-statistic box comes
        // another 5 pixels to the right.
        springLay.putConstraint(SpringLayout.WEST, testBinomCB, 0,
                SpringLayout.WEST, testJP);
        springLay.putConstraint(SpringLayout.WEST, testBinomLCVTF, 5,
                SpringLayout.EAST, testBinomCB);
        springLay.putConstraint(SpringLayout.WEST, testBinomUCVTF, 5,
                SpringLayout.EAST, testBinomLCVTF);
        springLay.putConstraint(SpringLayout.WEST, testFisherCB, 0,
                SpringLayout.WEST, testJP);
        springLay.putConstraint(SpringLayout.WEST, testFisherLCVTF, 5,
                SpringLayout.EAST, testFisherCB);
        springLay.putConstraint(SpringLayout.WEST, testFisherUCVTF, 5,
                SpringLayout.EAST, testFisherLCVTF);
        springLay.putConstraint(SpringLayout.WEST, testFisherTSCB, 5,
                SpringLayout.EAST, testFisherUCVTF);
        springLay.putConstraint(SpringLayout.WEST, testCOOCCB, 0,
                SpringLayout.WEST, testJP);
        springLay.putConstraint(SpringLayout.WEST, testCOOCLCVTF, 5,
                SpringLayout.EAST, testCOOCCB);
        springLay.putConstraint(SpringLayout.WEST, testCOOCUCVTF, 5,
                SpringLayout.EAST, testCOOCLCVTF);

        // The "Lower C.V." and "Upper C.V." labels are centred over the binomial fields, which,
        // thanks to setLargest above, sit in the same columns as the other rows' fields.
        springLay.putConstraint(SpringLayout.HORIZONTAL_CENTER, testLCVL, 0,
        SpringLayout.HORIZONTAL_CENTER, testBinomLCVTF);
        springLay.putConstraint(SpringLayout.HORIZONTAL_CENTER, testUCVL, 0,
                SpringLayout.HORIZONTAL_CENTER, testBinomUCVTF);

        // Both heading labels are pinned to the top of testJP. Every row below hangs from them
        // through chained NORTH constraints.
        springLay.putConstraint(SpringLayout.NORTH, testLCVL, 0,
        SpringLayout.NORTH, testJP);
        springLay.putConstraint(SpringLayout.NORTH, testUCVL, 0,
                SpringLayout.NORTH, testJP);
        // The co-occurrence row sits directly under the headings, then the binomial row, then the
        // Fisher row, each `height` pixels below the previous box.
        springLay.putConstraint(SpringLayout.NORTH, testCOOCCB, height,
        SpringLayout.SOUTH, testLCVL);
        // Each row's fields share their box's top edge, so all the widgets in a row line up
        // across.
        springLay.putConstraint(SpringLayout.NORTH, testCOOCLCVTF, 0,
                SpringLayout.NORTH, testCOOCCB);
        springLay.putConstraint(SpringLayout.NORTH, testCOOCUCVTF, 0,
                SpringLayout.NORTH, testCOOCCB);
        springLay.putConstraint(SpringLayout.NORTH, testBinomCB, height,
        SpringLayout.SOUTH, testCOOCCB);
        springLay.putConstraint(SpringLayout.NORTH, testBinomLCVTF, 0,
                SpringLayout.NORTH, testBinomCB);
        springLay.putConstraint(SpringLayout.NORTH, testBinomUCVTF, 0,
                SpringLayout.NORTH, testBinomCB);
        springLay.putConstraint(SpringLayout.NORTH, testFisherCB, height,
        SpringLayout.SOUTH, testBinomCB);
        springLay.putConstraint(SpringLayout.NORTH, testFisherLCVTF, 0,
                SpringLayout.NORTH, testFisherCB);
        springLay.putConstraint(SpringLayout.NORTH, testFisherUCVTF, 0,
                SpringLayout.NORTH, testFisherCB);
        springLay.putConstraint(SpringLayout.NORTH, testFisherTSCB, 0,
                SpringLayout.NORTH, testFisherCB);
        // The error label sits 8 pixels below the Fisher row and is centred horizontally. Its
        // message therefore appears between the tests and the significance section.
        springLay.putConstraint(SpringLayout.NORTH, testErrorL, height*8,
                SpringLayout.SOUTH, testFisherCB);
        springLay.putConstraint(SpringLayout.HORIZONTAL_CENTER, testErrorL, 0,
                SpringLayout.HORIZONTAL_CENTER, testJP);
        
        // The significance section hangs 7 pixels below the error label. Its three option boxes
        // share the binomial box's left edge.
        springLay.putConstraint(SpringLayout.NORTH, imputeL, 7,
                SpringLayout.SOUTH, testErrorL);
        springLay.putConstraint(SpringLayout.HORIZONTAL_CENTER, imputeL, 0,
                SpringLayout.HORIZONTAL_CENTER, testJP);
        springLay.putConstraint(SpringLayout.NORTH, imputeIndivCB, 5,
                SpringLayout.SOUTH, imputeL);
        springLay.putConstraint(SpringLayout.WEST, imputeIndivCB, 0,
                SpringLayout.WEST, testBinomCB);
        springLay.putConstraint(SpringLayout.NORTH, imputeSumCB, height,
                SpringLayout.SOUTH, imputeIndivCB);
        springLay.putConstraint(SpringLayout.WEST, imputeSumCB, 0,
                SpringLayout.WEST, testBinomCB);
        springLay.putConstraint(SpringLayout.NORTH, imputeCombineCB, height,
                SpringLayout.SOUTH, imputeSumCB);
        springLay.putConstraint(SpringLayout.WEST, imputeCombineCB, 0,
                SpringLayout.WEST, testBinomCB);
        springLay.putConstraint(SpringLayout.NORTH, imputeDisagreeL, height,
                SpringLayout.SOUTH, imputeCombineCB);
        springLay.putConstraint(SpringLayout.WEST, imputeDisagreeL, height,
                SpringLayout.WEST, testBinomCB);
        springLay.putConstraint(SpringLayout.NORTH, imputeDisAccCB, height,
                SpringLayout.SOUTH, imputeDisagreeL);
        // The two disagreement boxes are indented 20 pixels from the other significance options,
        // under the "If test statistics disagree..." label.
        springLay.putConstraint(SpringLayout.WEST, imputeDisAccCB, 20,
                SpringLayout.WEST, testBinomCB);
        springLay.putConstraint(SpringLayout.NORTH, imputeDisRejCB, height,
                SpringLayout.SOUTH, imputeDisAccCB);
        springLay.putConstraint(SpringLayout.WEST, imputeDisRejCB, 0,
                SpringLayout.WEST, imputeDisAccCB);
        
        avgJP.add(avgTitleL);
        avgJP.add(avgDoAvgCB);
        avgJP.add(avgDoCoocCB);
        avgJP.add(avgDoTSCB);
        avgJP.add(avgDoImputeCB);
        avgJP.add(avgAttFileB);
        avgJP.add(avgAttFileLocL);
        avgJP.add(avgAttFileLocTF);

        // Averaging page layout: the title is centred at the top, avgDoAvgCB is 5 pixels from the
        // left, and the three target boxes are indented 20 pixels beneath it.
        springLay.putConstraint(SpringLayout.NORTH, avgTitleL, 5,
                SpringLayout.NORTH, avgJP);
        springLay.putConstraint(SpringLayout.HORIZONTAL_CENTER, avgTitleL, 0,
                SpringLayout.HORIZONTAL_CENTER, avgJP);
        springLay.putConstraint(SpringLayout.NORTH, avgDoAvgCB, 10,
                SpringLayout.SOUTH, avgTitleL);
        springLay.putConstraint(SpringLayout.WEST, avgDoAvgCB, 5,
                SpringLayout.WEST, avgJP);
        springLay.putConstraint(SpringLayout.NORTH, avgDoCoocCB, height,
                SpringLayout.SOUTH, avgDoAvgCB);
        springLay.putConstraint(SpringLayout.WEST, avgDoCoocCB, 20,
                SpringLayout.WEST, avgDoAvgCB);
        springLay.putConstraint(SpringLayout.NORTH, avgDoTSCB, height,
                SpringLayout.SOUTH, avgDoCoocCB);
        springLay.putConstraint(SpringLayout.WEST, avgDoTSCB, 0,
                SpringLayout.WEST, avgDoCoocCB);
        springLay.putConstraint(SpringLayout.NORTH, avgDoImputeCB, height,
                SpringLayout.SOUTH, avgDoTSCB);
        springLay.putConstraint(SpringLayout.WEST, avgDoImputeCB, 0,
                SpringLayout.WEST, avgDoCoocCB);
        // The browse button is centred 5 pixels under the last target box. The location label and
        // field follow 13 pixels below it.
        springLay.putConstraint(SpringLayout.NORTH, avgAttFileB, 5,
                SpringLayout.SOUTH, avgDoImputeCB);
        springLay.putConstraint(SpringLayout.HORIZONTAL_CENTER, avgAttFileB, 0,
                SpringLayout.HORIZONTAL_CENTER, avgJP);
        springLay.putConstraint(SpringLayout.NORTH, avgAttFileLocL, 13,
                SpringLayout.SOUTH, avgAttFileB);
        springLay.putConstraint(SpringLayout.WEST, avgAttFileLocL, 0,
                SpringLayout.WEST, avgDoAvgCB);
        // The location field stretches from the end of its label to 10 pixels short of avgJP's
        // right edge, so long paths get all the width the page has.
        springLay.putConstraint(SpringLayout.WEST, avgAttFileLocTF, 0,
                SpringLayout.EAST, avgAttFileLocL);
        springLay.putConstraint(SpringLayout.EAST, avgAttFileLocTF, -10,
        SpringLayout.EAST, avgJP);
        springLay.putConstraint(SpringLayout.VERTICAL_CENTER, avgAttFileLocTF, 0, 
                SpringLayout.VERTICAL_CENTER, avgAttFileLocL);

        avgTitleL.setFont(font);
        
        // The browse button starts disabled, and only enableCB turns it on. The path field is
        // display-only: not editable, transparent, and with no highlighter, so its text cannot be
        // selected.
        avgAttFileB.setEnabled(false);
        avgAttFileLocTF.setOpaque(false);
        avgAttFileLocTF.setEditable(false);
        avgAttFileLocTF.setHighlighter(null);
        
        
        testStatJP.add(testJP);
        testJP.setAlignmentX(JComponent.CENTER_ALIGNMENT);
        
        imputeL.setFont(font);
        
        testStatJP.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        buttonPanelJP.add(okB);
        buttonPanelJP.add(cancelB);
        buttonPanelJP.add(clearB);
        
        // Buttons and check boxes all route to actionPerformed. There, Ok, Cancel, Clear All and
        // Browse are handled first, and the listed check boxes lead to enableCB.
        avgAttFileB.addActionListener(this);
        okB.addActionListener(this);
        cancelB.addActionListener(this);
        clearB.addActionListener(this);
        
        allDataCB.addActionListener(this);
        allGroupCB.addActionListener(this);
        allDirCB.addActionListener(this);        
        infDataCB.addActionListener(this);
        infGroupCB.addActionListener(this);
        infDirCB.addActionListener(this);
        descCOOCProbCB.addActionListener(this);
        descCOOCDiffCB.addActionListener(this);
        descCOOCRatioCB.addActionListener(this);
        descCOOCPropCB.addActionListener(this);
        descGrProbCB.addActionListener(this);
        descGrDiffCB.addActionListener(this);
        descGrRatioCB.addActionListener(this);
        descGrPropCB.addActionListener(this);
        descCoocCB.addActionListener(this);
        descSumCB.addActionListener(this);
        testBinomCB.addActionListener(this);
        testFisherCB.addActionListener(this);
        testFisherTSCB.addActionListener(this);
        testCOOCCB.addActionListener(this);
        imputeIndivCB.addActionListener(this);
        imputeSumCB.addActionListener(this);
        imputeCombineCB.addActionListener(this);
        imputeDisAccCB.addActionListener(this);
        imputeDisRejCB.addActionListener(this);

        avgDoAvgCB.addActionListener(this);
        avgDoCoocCB.addActionListener(this);
        avgDoTSCB.addActionListener(this);
        avgDoImputeCB.addActionListener(this);
        
        // Typing or deleting in any critical-value field calls insertUpdate or removeUpdate. These
        // checks must be registered before setCB below, so that values loaded from PeerNetV2 are
        // checked as well.
        testBinomLCVTF.getDocument().addDocumentListener(this);        
        testBinomUCVTF.getDocument().addDocumentListener(this);        
        testFisherLCVTF.getDocument().addDocumentListener(this);        
        testFisherUCVTF.getDocument().addDocumentListener(this);
        testCOOCLCVTF.getDocument().addDocumentListener(this);        
        testCOOCUCVTF.getDocument().addDocumentListener(this);        
        
        // Both split panes are disabled so neither divider can be dragged. The outer pane puts the
        // button row beneath the list and pages.
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, list, cardJP); 
        splitPane.setEnabled(false);
        JSplitPane overPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, splitPane, buttonPanelJP);
        overPane.setEnabled(false);
        this.add(overPane);
                              
        // setCB must run before enableCB, because enableCB derives every enabled state from the
        // selections and field text that setCB restores. enableCB also touches PeerNetV2.analyzeB,
        // so that button must exist before this dialog is built.
        setCB();
        enableCB();
            
        // After pack(), the window is widened by the Fisher test-statistic box's width less 25
        // pixels. For example, a packed width of 520 and a box 150 wide give 645. That box is the
        // rightmost widget on its row in testJP.
        this.pack();
        
        Dimension dim = this.getSize();
        dim.width += (testFisherTSCB.getPreferredSize().width - 25);
        
        this.setSize(dim);               
        
        this.setLocationRelativeTo(null);
        this.setModal(true);
    }

// *****************************************************************************
//        PUBLIC METHODS
// *****************************************************************************

    // Method to make alike JCheckBoxes the same size
    public void setLargest(JCheckBox... comps) {
        // Finds the box with the largest preferred width and gives every box that box's preferred
        // size, height included. Because the test is a strict less-than, ties keep the first box:
        // widths 90, 120, 120, 100 take the second box's size. With no arguments both loops are
        // skipped.
        int maxWidth = Integer.MIN_VALUE;
        int oldMaxWidth = maxWidth; 
        Dimension wideDim = new Dimension();
        for (JCheckBox comp : comps) {
          maxWidth = Math.max(maxWidth, comp.getPreferredSize().width);
          if (oldMaxWidth < maxWidth) {
            oldMaxWidth = maxWidth;
            wideDim = comp.getPreferredSize();
        }
        }
        for (JCheckBox comp : comps)
            comp.setPreferredSize(wideDim);
    }
    
    /**
     * Dispatches on the source component. Only Ok copies widget state into PeerNetV2, while Cancel
     * just hides the dialog and leaves the stored arrays as they were.
     */
    public void actionPerformed(ActionEvent e) {                
                               
        // Saving happens before hiding, so any code that runs after the dialog closes sees the new
        // choices in PeerNetV2.
        if (e.getSource() == okB) {
            saveCB();
            this.setVisible(false);
        }
        else if (e.getSource() == cancelB) {
            this.setVisible(false);
        }
        else if (e.getSource() == clearB) {
            // Clear All unticks every box, including the averaging ones, and empties the six
            // critical-value fields. enableCB then disables everything that depends on a data set.
            allDataCB.setSelected(false);
            allGroupCB.setSelected(false);
            allDirCB.setSelected(false);            
            infDataCB.setSelected(false);
            infGroupCB.setSelected(false);
            infDirCB.setSelected(false);
            descCoocCB.setSelected(false);
            descCOOCProbCB.setSelected(false);
            descCOOCDiffCB.setSelected(false);
            descCOOCRatioCB.setSelected(false);
            descCOOCPropCB.setSelected(false);
            descGrProbCB.setSelected(false);
            descGrDiffCB.setSelected(false);
            descGrRatioCB.setSelected(false);
            descGrPropCB.setSelected(false);
            descSumCB.setSelected(false);
            testBinomCB.setSelected(false);
            testFisherCB.setSelected(false);
            testFisherTSCB.setSelected(false);
            testCOOCCB.setSelected(false);
            imputeIndivCB.setSelected(false);
            imputeSumCB.setSelected(false);
            imputeCombineCB.setSelected(false);
            imputeDisAccCB.setSelected(false);
            imputeDisRejCB.setSelected(false);
            avgDoAvgCB.setSelected(false);
            avgDoCoocCB.setSelected(false);
            avgDoTSCB.setSelected(false);
            avgDoImputeCB.setSelected(false);
            // Emptying a field that held text fires removeUpdate, which runs enableCB and the
            // value checks. A pass with all fields empty finds no error, so Ok is turned back on.
            testBinomLCVTF.setText("");
            testBinomUCVTF.setText("");
            testFisherLCVTF.setText("");
            testFisherUCVTF.setText("");
            testCOOCLCVTF.setText("");
            testCOOCUCVTF.setText("");
            enableCB();
        }
        else if (e.getSource() == avgAttFileB) {
            // The chooser opens relative to this dialog. If the user cancels, the previous avgFile
            // and the displayed path stay unchanged.
            int returnVal = avgFC.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // Kept in the static field, so the choice lasts beyond this dialog instance. The
                // caret moves to the end so the file name stays visible.
                avgFile = avgFC.getSelectedFile();
                avgAttFileLocTF.setText(avgFile.getAbsolutePath());
                avgAttFileLocTF.setCaretPosition(avgAttFileLocTF.getText().length());
            }
        }
        
        else if (boolCBSel(e, allDataCB, allGroupCB, allDirCB, infDataCB, infGroupCB, infDirCB, descCoocCB, 
                    descCOOCProbCB, descCOOCDiffCB, descCOOCRatioCB, descCOOCPropCB, descGrProbCB,
                    descGrDiffCB, descGrRatioCB, descGrPropCB, descSumCB, testBinomCB, testFisherCB, 
                    testFisherTSCB, testCOOCCB, imputeIndivCB, imputeCombineCB, imputeDisAccCB, 
                    imputeDisRejCB, avgDoAvgCB, avgDoCoocCB, avgDoTSCB, avgDoImputeCB)) {
            // Any click on one of the listed option boxes re-derives all enabled states. Unticking
            // an earlier option therefore at once disables the options that depend on it.
            enableCB();
        }        
    }
    
    /**
     * Switches the right-hand page to match the list selection. A selection of -1, with nothing
     * selected, matches no branch and leaves the current page showing.
     */
    public void valueChanged(ListSelectionEvent e)
    {   
        // Ignores the intermediate events fired while a selection is still changing, so the page
        // switches once per finished choice.
        if(!e.getValueIsAdjusting()) {
            if (list.getSelectedIndex() == 0) {
                cl.show(cardJP, "Data");
            }
            else if (list.getSelectedIndex() == 1) {
            cl.show(cardJP, "Significant");
            }
            else if (list.getSelectedIndex() == 2) {
                cl.show(cardJP, "Group");
            }
        }
    }
    
    /**
     * Loads the stored selections into the boxes. The indices do not follow widget order: for
     * example, the Difference boxes use 23 and 24 and the Fisher test-statistic box uses 29. Any
     * change here must match the same index in saveCB and the enabled-state block in saveCB, and
     * PeerNetV2.outputOptionCB must hold at least 30 entries.
     */
    public void setCB() {
        
        allDataCB.setSelected(PeerNetV2.outputOptionCB[0]);
        allGroupCB.setSelected(PeerNetV2.outputOptionCB[1]);
        allDirCB.setSelected(PeerNetV2.outputOptionCB[2]);            
        infDataCB.setSelected(PeerNetV2.outputOptionCB[3]);
        infGroupCB.setSelected(PeerNetV2.outputOptionCB[4]);
        infDirCB.setSelected(PeerNetV2.outputOptionCB[5]);
        descCoocCB.setSelected(PeerNetV2.outputOptionCB[6]);
        descCOOCProbCB.setSelected(PeerNetV2.outputOptionCB[7]);
        descCOOCDiffCB.setSelected(PeerNetV2.outputOptionCB[23]);
        descCOOCRatioCB.setSelected(PeerNetV2.outputOptionCB[8]);
        descCOOCPropCB.setSelected(PeerNetV2.outputOptionCB[9]);
        descGrProbCB.setSelected(PeerNetV2.outputOptionCB[10]);
        descGrDiffCB.setSelected(PeerNetV2.outputOptionCB[24]);
        descGrRatioCB.setSelected(PeerNetV2.outputOptionCB[11]);
        descGrPropCB.setSelected(PeerNetV2.outputOptionCB[12]);
        descSumCB.setSelected(PeerNetV2.outputOptionCB[13]);
        testBinomCB.setSelected(PeerNetV2.outputOptionCB[14]);
        testFisherCB.setSelected(PeerNetV2.outputOptionCB[15]);
        testCOOCCB.setSelected(PeerNetV2.outputOptionCB[16]);
        imputeIndivCB.setSelected(PeerNetV2.outputOptionCB[17]);
        imputeCombineCB.setSelected(PeerNetV2.outputOptionCB[18]);
        imputeDisAccCB.setSelected(PeerNetV2.outputOptionCB[19]);
        imputeDisRejCB.setSelected(PeerNetV2.outputOptionCB[20]);
        imputeSumCB.setSelected(PeerNetV2.outputOptionCB[22]);
        avgDoAvgCB.setSelected(PeerNetV2.outputOptionCB[25]);
        avgDoCoocCB.setSelected(PeerNetV2.outputOptionCB[26]);
        avgDoTSCB.setSelected(PeerNetV2.outputOptionCB[27]);
        avgDoImputeCB.setSelected(PeerNetV2.outputOptionCB[28]);
        testFisherTSCB.setSelected(PeerNetV2.outputOptionCB[29]);

        // Setting the field text fires the document listeners, so stored critical values are
        // rechecked and may disable Ok straight away.
        testBinomLCVTF.setText(PeerNetV2.outputOptionCV[0]);
        testBinomUCVTF.setText(PeerNetV2.outputOptionCV[1]);
        testFisherLCVTF.setText(PeerNetV2.outputOptionCV[2]);
        testFisherUCVTF.setText(PeerNetV2.outputOptionCV[3]);
        testCOOCLCVTF.setText(PeerNetV2.outputOptionCV[4]);
        testCOOCUCVTF.setText(PeerNetV2.outputOptionCV[5]);
    }

    /**
     * Writes every box's selected state and the six critical-value strings to PeerNetV2, then also
     * records whether each box was enabled. A selected but disabled box is stored as selected with
     * enabled false.
     */
    public void saveCB() {
        
        PeerNetV2.outputOptionCB[0] = allDataCB.isSelected();
        PeerNetV2.outputOptionCB[1] = allGroupCB.isSelected();
        PeerNetV2.outputOptionCB[2] = allDirCB.isSelected();            
        PeerNetV2.outputOptionCB[3] = infDataCB.isSelected();
        PeerNetV2.outputOptionCB[4] = infGroupCB.isSelected();
        PeerNetV2.outputOptionCB[5] = infDirCB.isSelected();
        PeerNetV2.outputOptionCB[6] = descCoocCB.isSelected();
        PeerNetV2.outputOptionCB[7] = descCOOCProbCB.isSelected();
        PeerNetV2.outputOptionCB[23] = descCOOCDiffCB.isSelected();
        PeerNetV2.outputOptionCB[8] = descCOOCRatioCB.isSelected();
        PeerNetV2.outputOptionCB[9] = descCOOCPropCB.isSelected();
        PeerNetV2.outputOptionCB[10] = descGrProbCB.isSelected();
        PeerNetV2.outputOptionCB[24] = descGrDiffCB.isSelected();
        PeerNetV2.outputOptionCB[11] = descGrRatioCB.isSelected();
        PeerNetV2.outputOptionCB[12] = descGrPropCB.isSelected();
        PeerNetV2.outputOptionCB[13] = descSumCB.isSelected();
        PeerNetV2.outputOptionCB[14] = testBinomCB.isSelected();
        PeerNetV2.outputOptionCB[15] = testFisherCB.isSelected();
        PeerNetV2.outputOptionCB[16] = testCOOCCB.isSelected();
        PeerNetV2.outputOptionCB[17] = imputeIndivCB.isSelected();
        PeerNetV2.outputOptionCB[18] = imputeCombineCB.isSelected();
        PeerNetV2.outputOptionCB[19] = imputeDisAccCB.isSelected();
        PeerNetV2.outputOptionCB[20] = imputeDisRejCB.isSelected();
        PeerNetV2.outputOptionCB[22] = imputeSumCB.isSelected();
        PeerNetV2.outputOptionCB[25] = avgDoAvgCB.isSelected();
        PeerNetV2.outputOptionCB[26] = avgDoCoocCB.isSelected();
        PeerNetV2.outputOptionCB[27] = avgDoTSCB.isSelected();
        PeerNetV2.outputOptionCB[28] = avgDoImputeCB.isSelected();
        PeerNetV2.outputOptionCB[29] = testFisherTSCB.isSelected();
    
        // A field holding only "." is stored as blank. The checks skip a lone "." so a user can
        // start typing a value like .05, and a half-typed point is never saved as a number.
        if (testBinomLCVTF.getText().equals(".")) {
            PeerNetV2.outputOptionCV[0] = "";
        }
        else {    
            PeerNetV2.outputOptionCV[0] = testBinomLCVTF.getText();
        }
        if (testBinomUCVTF.getText().equals(".")) {
            PeerNetV2.outputOptionCV[1] = "";
        }
        else {    
            PeerNetV2.outputOptionCV[1] = testBinomUCVTF.getText();
        }
        if (testFisherLCVTF.getText().equals(".")) {
            PeerNetV2.outputOptionCV[2] = "";
        }
        else { 
            PeerNetV2.outputOptionCV[2] = testFisherLCVTF.getText();
        }
        if (testFisherUCVTF.getText().equals(".")) {
            PeerNetV2.outputOptionCV[3] = "";
        }
        else { 
            PeerNetV2.outputOptionCV[3] = testFisherUCVTF.getText();
        }
        if (testCOOCLCVTF.getText().equals(".")) {
            PeerNetV2.outputOptionCV[4] = "";
        }
        else { 
            PeerNetV2.outputOptionCV[4] = testCOOCLCVTF.getText();
        }
        if (testCOOCUCVTF.getText().equals(".")) {
            PeerNetV2.outputOptionCV[5] = "";
        }
        else { 
            PeerNetV2.outputOptionCV[5] = testCOOCUCVTF.getText();
        }
        
        // Uses the same index for each box as the selection block above, so outputOptionCB[i] and
        // outputEnabledCB[i] always describe the same box.
        PeerNetV2.outputEnabledCB[0] = allDataCB.isEnabled();
        PeerNetV2.outputEnabledCB[1] = allGroupCB.isEnabled();
        PeerNetV2.outputEnabledCB[2] = allDirCB.isEnabled();            
        PeerNetV2.outputEnabledCB[3] = infDataCB.isEnabled();
        PeerNetV2.outputEnabledCB[4] = infGroupCB.isEnabled();
        PeerNetV2.outputEnabledCB[5] = infDirCB.isEnabled();
        PeerNetV2.outputEnabledCB[6] = descCoocCB.isEnabled();
        PeerNetV2.outputEnabledCB[7] = descCOOCProbCB.isEnabled();
        PeerNetV2.outputEnabledCB[23] = descCOOCDiffCB.isEnabled();
        PeerNetV2.outputEnabledCB[8] = descCOOCRatioCB.isEnabled();
        PeerNetV2.outputEnabledCB[9] = descCOOCPropCB.isEnabled();
        PeerNetV2.outputEnabledCB[10] = descGrProbCB.isEnabled();
        PeerNetV2.outputEnabledCB[24] = descGrDiffCB.isEnabled();
        PeerNetV2.outputEnabledCB[11] = descGrRatioCB.isEnabled();
        PeerNetV2.outputEnabledCB[12] = descGrPropCB.isEnabled();
        PeerNetV2.outputEnabledCB[13] = descSumCB.isEnabled();
        PeerNetV2.outputEnabledCB[14] = testBinomCB.isEnabled();
        PeerNetV2.outputEnabledCB[15] = testFisherCB.isEnabled();
        PeerNetV2.outputEnabledCB[16] = testCOOCCB.isEnabled();
        PeerNetV2.outputEnabledCB[17] = imputeIndivCB.isEnabled();
        PeerNetV2.outputEnabledCB[18] = imputeCombineCB.isEnabled();
        PeerNetV2.outputEnabledCB[19] = imputeDisAccCB.isEnabled();
        PeerNetV2.outputEnabledCB[20] = imputeDisRejCB.isEnabled();
        PeerNetV2.outputEnabledCB[22] = imputeSumCB.isEnabled();
        PeerNetV2.outputEnabledCB[25] = avgDoAvgCB.isEnabled();
        PeerNetV2.outputEnabledCB[26] = avgDoCoocCB.isEnabled();
        PeerNetV2.outputEnabledCB[27] = avgDoTSCB.isEnabled();
        PeerNetV2.outputEnabledCB[28] = avgDoImputeCB.isEnabled();
        PeerNetV2.outputEnabledCB[29] = testFisherTSCB.isEnabled();

    }
    
    // Method to make sure people select only enabled output options
    public void enableCB() {
        
        // Everything depends first on whether at least one of the six data-set boxes is selected.
        // enableCB never disables those six, so in practice this only asks whether any of them is
        // ticked. numCBSel counts only enabled boxes, so each later check sees the enabled states
        // set earlier in this same call.
        if ( numCBSel(allDataCB, allGroupCB, allDirCB, infDataCB, infGroupCB, infDirCB) >= 1) {
            // With a data set chosen, the descriptive and test boxes are all enabled first. The
            // checks below then narrow some of them again, as with testFisherTSCB, which is
            // enabled here and disabled again below unless Fisher is ticked.
            descCoocCB.setEnabled(true);
            descCOOCProbCB.setEnabled(true);
            descCOOCDiffCB.setEnabled(true);
            descCOOCRatioCB.setEnabled(true);
            descCOOCPropCB.setEnabled(true);
            descGrProbCB.setEnabled(true);
            descGrDiffCB.setEnabled(true);
            descGrRatioCB.setEnabled(true);
            descGrPropCB.setEnabled(true);
            testBinomCB.setEnabled(true);
            testFisherCB.setEnabled(true);
            testFisherTSCB.setEnabled(true);
            testCOOCCB.setEnabled(true);
            
            // A test's critical-value fields are usable only while its box is ticked. The
            // test-statistic averaging option opens only if averaging is also ticked.
            if (numCBSel(testBinomCB) == 1) {
                testBinomLCVTF.setEnabled(true);
                testBinomUCVTF.setEnabled(true);
                if (avgDoAvgCB.isSelected()) {
                    avgDoTSCB.setEnabled(true);
                }
            }
            else {
                testBinomLCVTF.setEnabled(false);
                testBinomUCVTF.setEnabled(false);
            }
            // The Fisher test-statistic box follows the Fisher box, overriding the blanket enable
            // above.
            if (numCBSel(testFisherCB) == 1) {
                testFisherLCVTF.setEnabled(true);
                testFisherUCVTF.setEnabled(true);
                testFisherTSCB.setEnabled(true);
                if (avgDoAvgCB.isSelected()) {
                    avgDoTSCB.setEnabled(true);
                }
            }
            else {
                testFisherLCVTF.setEnabled(false);
                testFisherUCVTF.setEnabled(false); 
                testFisherTSCB.setEnabled(false);
            }
            
            // With neither binomial nor Fisher ticked there is no test-statistic matrix to
            // average, so that averaging option is closed even if averaging is ticked.
            if (numCBSel(testBinomCB, testFisherCB) == 0) {
                avgDoTSCB.setEnabled(false);
            }
            
            if (numCBSel(testCOOCCB) == 1) {
                testCOOCLCVTF.setEnabled(true);
                testCOOCUCVTF.setEnabled(true);            
            }
            else {
                testCOOCLCVTF.setEnabled(false);
                testCOOCUCVTF.setEnabled(false);                
            }
            
            // Summary statistics need at least one descriptive matrix. Averaging of descriptive
            // matrices opens only when averaging is ticked, and closes whenever no matrix is
            // chosen.
            if (numCBSel(descCoocCB, descCOOCProbCB, descCOOCDiffCB, descCOOCRatioCB, descCOOCPropCB, descGrProbCB,
                    descGrDiffCB, descGrRatioCB, descGrPropCB) >= 1) {
                descSumCB.setEnabled(true);
                if (avgDoAvgCB.isSelected()) {
                    avgDoCoocCB.setEnabled(true);
                }
            }
            else {
                descSumCB.setEnabled(false);
                avgDoCoocCB.setEnabled(false);    
            }            
            
            // Counts the test rows, from 0 to 3, that have at least one enabled field with
            // non-blank text. For example, binomial ticked with lower "1.96" and Fisher unticked
            // with ".05" typed gives 1, since the disabled Fisher fields do not count. A lone "."
            // counts as non-blank here.
            int nonZeroCV = 0;
            
            if ( (testBinomLCVTF.isEnabled() 
                    && !testBinomLCVTF.getText().trim().equals(""))
                    || (testBinomUCVTF.isEnabled()
                    && !testBinomUCVTF.getText().trim().equals(""))) {

                    nonZeroCV++;
            }
            if ( (testFisherLCVTF.isEnabled()
                    && !testFisherLCVTF.getText().trim().equals(""))
                    || (testFisherUCVTF.isEnabled()
                    && !testFisherUCVTF.getText().trim().equals(""))) {

                    nonZeroCV++;
            }
            if ( (testCOOCLCVTF.isEnabled()
                    && !testCOOCLCVTF.getText().trim().equals(""))
                    || (testCOOCUCVTF.isEnabled()
                    && !testCOOCUCVTF.getText().trim().equals(""))) {
                
                    nonZeroCV++;

            }
            
            // One row with a critical value is enough for individual and summary significance
            // tests.
            if (nonZeroCV >= 1) {
                imputeIndivCB.setEnabled(true);
                imputeSumCB.setEnabled(true);
            }
            else {
                imputeIndivCB.setEnabled(false);
                imputeSumCB.setEnabled(false);
            }
            // Combined statistics need values for at least two tests. The accept/reject choice for
            // disagreements is offered only while Combined is ticked, and is closed whenever fewer
            // than two rows count.
            if (nonZeroCV >= 2) {
                imputeCombineCB.setEnabled(true);
                if (numCBSel(imputeCombineCB) == 1) {
                    imputeDisAccCB.setEnabled(true);
                    imputeDisRejCB.setEnabled(true);                
                }
                else {
                    imputeDisAccCB.setEnabled(false);
                    imputeDisRejCB.setEnabled(false);
                }
            }
            else {
                imputeCombineCB.setEnabled(false);
                imputeDisAccCB.setEnabled(false);
                imputeDisRejCB.setEnabled(false);
            }
  
            // Averaging of significance tests needs one of the listed significance boxes selected
            // and enabled, and averaging itself ticked. Here averaging is checked with isSelected
            // alone, not numCBSel.
            if (numCBSel(imputeIndivCB, imputeCombineCB, imputeDisAccCB, imputeDisRejCB) >= 1 
                    && avgDoAvgCB.isSelected()) {
                avgDoImputeCB.setEnabled(true);
            }
            else {
                avgDoImputeCB.setEnabled(false);
            }
            
            // Any enabled analysis output marks the options as having an analysis. The main
            // window's analyze button is turned on only if PeerNetV2.pnInputSel is also true.
            if (numCBSel(descCoocCB, descCOOCProbCB, descCOOCDiffCB, descCOOCRatioCB, descCOOCPropCB,
                    descGrProbCB, descGrDiffCB, descGrRatioCB, descGrPropCB, testBinomCB, testFisherCB,
                    testFisherTSCB, testCOOCCB) >= 1) {
                
                ooAnaSel = true;
                avgDoAvgCB.setEnabled(true);
                if (PeerNetV2.pnInputSel) {
                    PeerNetV2.analyzeB.setEnabled(true);
                }
            }
            else {
                // With no analysis output chosen, the analyze button and the averaging box are
                // both disabled, whatever the input state is.
                ooAnaSel = false;
                PeerNetV2.analyzeB.setEnabled(false);
                avgDoAvgCB.setEnabled(false);
            }

            // numCBSel counts avgDoAvgCB only when it is enabled, so averaging that was ticked but
            // has just been disabled above also closes all three averaging targets.
            if (numCBSel(avgDoAvgCB) == 0) {
                avgDoCoocCB.setEnabled(false);
                avgDoTSCB.setEnabled(false);
                avgDoImputeCB.setEnabled(false);
            }
            
            // Browsing for an attribute file makes sense only when averaging is ticked and at
            // least one thing to average is ticked and enabled.
            if (numCBSel(avgDoAvgCB) == 1 && numCBSel(avgDoCoocCB, avgDoTSCB, avgDoImputeCB) > 0) {
                avgAttFileB.setEnabled(true);
            }
            else {
                avgAttFileB.setEnabled(false);
            }
            
        }
        else {
            // With no data set, every option past the data-set boxes is disabled, but selections
            // are kept. numCBSel ignores disabled boxes, so these hidden selections count for
            // nothing until a data set is ticked again.
            descCOOCProbCB.setEnabled(false);
            descCOOCDiffCB.setEnabled(false);
            descCOOCRatioCB.setEnabled(false);
            descCOOCPropCB.setEnabled(false);
            descGrProbCB.setEnabled(false);
            descGrDiffCB.setEnabled(false);
            descGrRatioCB.setEnabled(false);
            descGrPropCB.setEnabled(false);
            descCoocCB.setEnabled(false);
            descSumCB.setEnabled(false);
            testBinomCB.setEnabled(false);
            testFisherCB.setEnabled(false);
            testFisherTSCB.setEnabled(false);
            testCOOCCB.setEnabled(false);
            imputeIndivCB.setEnabled(false);
            imputeSumCB.setEnabled(false);
            imputeCombineCB.setEnabled(false);
            imputeDisAccCB.setEnabled(false);
            imputeDisRejCB.setEnabled(false);
            testBinomLCVTF.setEnabled(false);
            testBinomUCVTF.setEnabled(false);
            testFisherLCVTF.setEnabled(false);
            testFisherUCVTF.setEnabled(false);
            testCOOCLCVTF.setEnabled(false);
            testCOOCUCVTF.setEnabled(false);
            avgDoAvgCB.setEnabled(false);
            avgAttFileB.setEnabled(false);
            avgDoCoocCB.setEnabled(false);
            avgDoTSCB.setEnabled(false);
            avgDoImputeCB.setEnabled(false);
        }
    }
    
    
     /**
      * Counts the boxes that are both selected and enabled. For example, three boxes with two
      * ticked, one of those disabled, give 1. An empty argument list gives 0.
      */
     public int numCBSel(JCheckBox... CB) {
        
        int num = 0;
        
        for (int i = 0; i < CB.length; i++) {
            if (CB[i].isSelected() && CB[i].isEnabled()) {
                num++;
            }
        }       
        return num;
    }
    
    /**
     * Returns true when the event came from one of the given boxes, comparing by identity. Boxes
     * left out of the list do not trigger enableCB from actionPerformed.
     */
    public boolean boolCBSel(ActionEvent x, JCheckBox... CB) {
        
        for (int i = 0; i < CB.length; i++) {
            if (x.getSource() == CB[i]) {
                return true;
            }
        }       
        return false;
    }
    
    // Method to make alike JButtons the same size
    public void setLargest(JButton... comps) {
        int maxWidth = Integer.MIN_VALUE;
        int oldMaxWidth = maxWidth; 
        Dimension wideDim = new Dimension();
        for (JButton comp : comps) {
          maxWidth = Math.max(maxWidth, comp.getPreferredSize().width);
          if (oldMaxWidth < maxWidth) {
            oldMaxWidth = maxWidth;
            wideDim = comp.getPreferredSize();
        }
        }
        for (JButton comp : comps)
            comp.setPreferredSize(wideDim);
    }
 
    /**
     * Only attribute changes arrive here, and they do not alter the text that the checks read, so
     * nothing is done.
     */
    public void changedUpdate(DocumentEvent e) {
            
    }
        
    /**
     * Runs after each insertion into any of the six critical-value fields. It first refreshes the
     * enabled states, since whether a field holds text affects the significance options, and then
     * checks every field, not just the edited one.
     */
    public void insertUpdate(DocumentEvent e) {    
        
        // Starts each pass clean. Any failing check below sets the flag, and only a pass that ends
        // with it false turns Ok back on and blanks the message.
        error = false;
        enableCB();
        
        try {
            // Binomial values need only parse as floats, with no range. A field that is empty or
            // holds just "." is skipped, so typing ".05" starting with the point never shows an
            // error along the way.
            if (testBinomLCVTF.getText().length() > 0
                    && !testBinomLCVTF.getText().equals(".")) {
                Float.parseFloat(testBinomLCVTF.getText());
            }
            if (testBinomUCVTF.getText().length() > 0
                    && !testBinomUCVTF.getText().equals(".")) {
                Float.parseFloat(testBinomUCVTF.getText());
            }
            // Fisher values must lie between 0 and 1 inclusive. For example, "1.2" disables Ok
            // with the range message, while "1" passes.
            if (testFisherLCVTF.getText().length() > 0
                    && !testFisherLCVTF.getText().equals(".")) {
                if ( (Float.parseFloat(testFisherLCVTF.getText()) < 0)
                        || (Float.parseFloat(testFisherLCVTF.getText()) > 1) ) {

                        okB.setEnabled(false);
                        testErrorL.setText("Error: Please enter a number between 0 and 1.");
                        error = true;
                    }
            }
            if (testFisherUCVTF.getText().length() > 0
                    && !testFisherUCVTF.getText().equals(".")) {
                if ( (Float.parseFloat(testFisherUCVTF.getText()) < 0)
                        || (Float.parseFloat(testFisherUCVTF.getText()) > 1) ) {

                        okB.setEnabled(false);
                        testErrorL.setText("Error: Please enter a number between 0 and 1.");
                        error = true;
                    }
            }

            // Co-occurrence bounds must be non-negative whole numbers. A parse failure here, for
            // example "3.5", is caught by the inner catch, so the remaining checks still run.
            try {
                if (testCOOCLCVTF.getText().trim().length() > 0
                        && !testCOOCLCVTF.getText().trim().equals(".")) {
                    if (Integer.parseInt(testCOOCLCVTF.getText()) < 0) {
                        okB.setEnabled(false);
                        testErrorL.setText("Error: Please enter a whole, positive number1.");
                        error = true;
                    }
                }
                if (testCOOCUCVTF.getText().trim().length() > 0
                        && !testCOOCUCVTF.getText().trim().equals(".")) {
                    if (Integer.parseInt(testCOOCUCVTF.getText()) < 0) {
                        okB.setEnabled(false);
                        testErrorL.setText("Error: Please enter a whole, positive number2.");
                        error = true;
                    }
                }
            }
            catch (Exception e1) {
                // A co-occurrence value that is not a whole number disables Ok. Later checks that
                // also fail overwrite this message, so the label shows the last failure found.
                okB.setEnabled(false);
                testErrorL.setText("Error: Please enter a whole, positive number3.");
                error = true;
            }
            // Each test's lower bound must be strictly less than its upper bound, checked only
            // when both are filled in. For example, Fisher lower "0.5" and upper "0.2" pass the
            // range check but fail here.
            if (testBinomLCVTF.getText().length() > 0
                    && testBinomUCVTF.getText().length() > 0
                    && !testBinomLCVTF.getText().equals(".")
                    && !testBinomUCVTF.getText().equals(".")) {
                
                if (Float.parseFloat(testBinomLCVTF.getText())
                        >= Float.parseFloat(testBinomUCVTF.getText())) {
                    okB.setEnabled(false);
                    testErrorL.setText("Error: The lower CV must be less than the upper CV.");
                    error = true;
                }
            }
            if (testFisherLCVTF.getText().length() > 0
                    && testFisherUCVTF.getText().length() > 0
                    && !testFisherLCVTF.getText().equals(".")
                    && !testFisherUCVTF.getText().equals(".")) {
                
                if (Float.parseFloat(testFisherLCVTF.getText())
                        >= Float.parseFloat(testFisherUCVTF.getText())) {
                    okB.setEnabled(false);
                    testErrorL.setText("Error: The lower CV must be less than the upper CV.");
                    error = true;
                }
            }
            // The co-occurrence bounds are compared as floats, so "3.5" and "2" still reach this
            // comparison after the inner catch above, and fail it.
            if (testCOOCLCVTF.getText().length() > 0
                    && testCOOCUCVTF.getText().length() > 0
                    && !testCOOCLCVTF.getText().equals(".")
                    && !testCOOCUCVTF.getText().equals(".")) {
                
                if (Float.parseFloat(testCOOCLCVTF.getText())
                        >= Float.parseFloat(testCOOCUCVTF.getText())) {
                    okB.setEnabled(false);
                    testErrorL.setText("Error: The minimum co-ocurrence must be less than the maximum co-ocurrence.");
                    error = true;
                }
            }
            
            // Ok is re-enabled only when no check failed in this pass. An earlier pass's message
            // is cleared here too.
            if (!error) {
                okB.setEnabled(true);
                testErrorL.setText("");
            }
        }
        catch (NumberFormatException nfe) {
            // Any Float.parseFloat failure above lands here and skips every remaining check. For
            // example, typing a leading "-" shows this message until a digit follows.
            okB.setEnabled(false);
            testErrorL.setText("Error: Please enter a number.");
        }
    }
    
    /**
     * Runs the same refresh and checks as insertUpdate after a deletion. Emptying a field removes
     * it from every check, so deleting a bad value can re-enable Ok.
     */
    public void removeUpdate(DocumentEvent e) {
        
        // This pass keeps its result in a local flag. The error field keeps whatever value
        // insertUpdate last gave it.
        boolean error = false;
        enableCB();
        
        try {
            if (testBinomLCVTF.getText().length() > 0
                    && !testBinomLCVTF.getText().equals(".")) {
                Float.parseFloat(testBinomLCVTF.getText());
            }
            if (testBinomUCVTF.getText().length() > 0
                    && !testBinomUCVTF.getText().equals(".")) {
                Float.parseFloat(testBinomUCVTF.getText());
            }
            if (testFisherLCVTF.getText().length() > 0
                    && !testFisherLCVTF.getText().equals(".")) {
                if ( (Float.parseFloat(testFisherLCVTF.getText()) < 0)
                        || (Float.parseFloat(testFisherLCVTF.getText()) > 1) ) {

                        okB.setEnabled(false);
                        testErrorL.setText("Error: Please enter a number between 0 and 1.");
                        error = true;
                    }
            }
            if (testFisherUCVTF.getText().length() > 0
                    && !testFisherUCVTF.getText().equals(".")) {
                if ( (Float.parseFloat(testFisherUCVTF.getText()) < 0)
                        || (Float.parseFloat(testFisherUCVTF.getText()) > 1) ) {

                        okB.setEnabled(false);
                        testErrorL.setText("Error: Please enter a number between 0 and 1.");
                        error = true;
                    }
            }

            try {
                if (testCOOCLCVTF.getText().trim().length() > 0
                        && !testCOOCLCVTF.getText().trim().equals(".")) {
                    if (Integer.parseInt(testCOOCLCVTF.getText()) < 0) {
                        okB.setEnabled(false);
                        testErrorL.setText("Error: Please enter a whole, positive number1.");
                        error = true;
                    }
                }
                if (testCOOCUCVTF.getText().trim().length() > 0
                        && !testCOOCUCVTF.getText().trim().equals(".")) {
                    if (Integer.parseInt(testCOOCUCVTF.getText()) < 0) {
                        okB.setEnabled(false);
                        testErrorL.setText("Error: Please enter a whole, positive number2.");
                        error = true;
                    }
                }
            }
            catch (Exception e1) {
                okB.setEnabled(false);
                testErrorL.setText("Error: Please enter a whole, positive number3.");
                error = true;
            }
            if (testBinomLCVTF.getText().length() > 0
                    && testBinomUCVTF.getText().length() > 0
                    && !testBinomLCVTF.getText().equals(".")
                    && !testBinomUCVTF.getText().equals(".")) {
                
                if (Float.parseFloat(testBinomLCVTF.getText())
                        >= Float.parseFloat(testBinomUCVTF.getText())) {
                    okB.setEnabled(false);
                    testErrorL.setText("Error: The lower CV must be less than the upper CV.");
                    error = true;
                }
            }
            if (testFisherLCVTF.getText().length() > 0
                    && testFisherUCVTF.getText().length() > 0
                    && !testFisherLCVTF.getText().equals(".")
                    && !testFisherUCVTF.getText().equals(".")) {
                
                if (Float.parseFloat(testFisherLCVTF.getText())
                        >= Float.parseFloat(testFisherUCVTF.getText())) {
                    okB.setEnabled(false);
                    testErrorL.setText("Error: The lower CV must be less than the upper CV.");
                    error = true;
                }
            }
            if (testCOOCLCVTF.getText().length() > 0
                    && testCOOCUCVTF.getText().length() > 0
                    && !testCOOCLCVTF.getText().equals(".")
                    && !testCOOCUCVTF.getText().equals(".")) {
                
                if (Float.parseFloat(testCOOCLCVTF.getText())
                        >= Float.parseFloat(testCOOCUCVTF.getText())) {
                    okB.setEnabled(false);
                    testErrorL.setText("Error: The minimum co-ocurrence must be less than the maximum co-ocurrence.");
                    error = true;
                }
            }
            
            // As in insertUpdate, a clean pass turns Ok back on and blanks the error label.
            if (!error) {
                okB.setEnabled(true);
                testErrorL.setText("");
            }
        }
        catch (NumberFormatException nfe) {
            // Any text that fails to parse as a float disables Ok. The check stops at the first
            // such field.
            okB.setEnabled(false);
            testErrorL.setText("Error: Please enter a number.");
        }
    }
}
