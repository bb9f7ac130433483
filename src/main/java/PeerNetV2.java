/*
 * Runs a Swing window that loads group-observation text into an editor, checks its format, saves
 * it, queues files and runs co-occurrence analyses that write CSV reports beside each input. Every
 * button click reaches actionPerformed, which fills the shared editor area and the inputArray
 * queue; InputDocumentListener turns any edit back into an unchecked state, so Analyze stays off
 * until checkFormat finds a group line. Analyze starts a Task worker that, for each queued file,
 * writes filtered copies, has analyze fill the shared name list and count matrices, then prints
 * matrices, significance tables and attribute averages from those fields. Progress returns through
 * property-change events to propertyChange.
 */
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ProgressMonitor;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Owns the dialogs and the progress monitor, and listens to every button and to Task's property
 * changes. The visible widgets sit on the separate panel field, which becomes the frame's content
 * pane. Most state lives in package fields that the event-thread methods and Task's background
 * work share.
 */
public class PeerNetV2 extends JPanel implements ActionListener, PropertyChangeListener 
{
	private static final long serialVersionUID = 1L;
	
	JFrame frame = new JFrame("NetJaws 7.77");
	SpringLayout layout = new SpringLayout();
	JPanel panel = new JPanel();
	/**
	 * Layout installed on panel; every constraint in the constructor is set on this instance.
	 */
	SpringLayout springLay = new SpringLayout();
	
	JLabel titleL = new JLabel("NetJaws 7.77");
	JLabel fileLocL = new JLabel("File Location: ");
	JLabel delimiterL = new JLabel("Items Separated By: ");
	JLabel delimiterBlankL = new JLabel("(Leave blank if whitespace)");
	/**
	 * Its text becomes the token separator only when checkFormat runs, which copies it into
	 * delimiter; a blank field means one space. Editing it fires InputDocumentListener, which
	 * forces a new format check before Analyze.
	 */
	JTextField delimiterTF = new JTextField(5);
	
	JTextArea instTA = new JTextArea("Click \"Open\" to select the file which " +
			"contains your data. The data will be output to the screen, where " +
			"you may make and save changes. If your data are divided amongst " +
			"several files, click \"Combine\" to open other files, which will " +
			"be appended to the bottom of the current file. Then all data will " +
			"be analyzed together.\n" +
			"\n" +
			"If you have multiple files to analyze separately, then open a file, " +
			"click \"Add to Queue\" and repeat for each file you wish to " +
			"examine. Output will be generated separately for each file.\n" +
			"\n" +
			"Click \"Output Options\" to select the analyses you would like " +
			"NetJaws 7.77 to run.");
	JScrollPane instSP = new JScrollPane(instTA);
	JTextField fileLocTF = new JTextField();
	JTextField statusTF = new JTextField(" No data have been loaded. ");
	/**
	 * Scratch area: JTextArea.read replaces its whole content with one file, and outputFile then
	 * copies that text into fileOutputTA, so a combined file can be appended instead of replacing
	 * the editor.
	 */
	JTextArea hiddenFileOutputTA = new JTextArea();
	/**
	 * Editable copy of the input that checkFormat tests and saveFile writes; each loaded file is
	 * preceded by a "File Name: ..." line, which saveFile drops when it matches.
	 */
	JTextArea fileOutputTA = new JTextArea();
	JScrollPane fileOutputSP = new JScrollPane(fileOutputTA);
	/**
	 * Result of the last checkFormat: true once a group line was found, false otherwise.
	 */
	static boolean pnInputSel;
	
	Font titleF = new Font("Arial", Font.PLAIN, 24);
	Font textF = new Font("Arial", Font.PLAIN, 12);

	JButton formatInstB = new JButton("Formatting Instructions");
	JButton instB = new JButton("Analysis Instructions");
	JButton aboutB = new JButton("About NetJaws 7.77");
	JButton openB = new JButton("Open");
	JButton combineB = new JButton("Combine");
	JButton queueB = new JButton("Add to Queue");
	JButton checkFormatB = new JButton("Check Formatting");
	JButton saveB = new JButton("Save Input File");
	static JButton analyzeB = new JButton("Analyze");
	JButton outputB = new JButton("Output Options");
	JButton helpB = new JButton("Help");
	
	/**
	 * Result of the last open dialog; fileChoose sets it, and the Open branch reads it right
	 * after, enabling the file buttons only on approval.
	 */
	int returnVal;
	/**
	 * fileUpdatedBool marks editor text that differs from the saved file and decides whether
	 * Analyze and Add to Queue prompt to save. inputFirstLine is read only in saveFile, where
	 * false lets a line equal to fileNameS be dropped. firstFileBool turns on after the first
	 * approved Open and arms InputDocumentListener.
	 */
	boolean fileUpdatedBool, inputFirstLine, firstFileBool;
	JFileChooser getFileFC = new JFileChooser();
	File inputFile, outputF;
	/**
	 * Queue of 20 rows. Column 0 holds the input to analyze; columns 1 to 5 receive the files Task
	 * derives from it: All Group Only, All Directed, Inf Only, Inf Group and Inf Directed. A
	 * column index equals the outputOptionCB index that asks for analysis of that file.
	 */
	File[][] inputArray = new File[20][6];
	/**
	 * Number of queued rows and index of the next free row; saveFile also writes the saved path
	 * into this row, and Task sets the count back to 0 after a run.
	 */
	int inputFileNum;
	/**
	 * fileNameS is the header line written for a file loaded with Open; delimiter is set by
	 * checkFormat and read by isNamedIn and every tokenizer in Task.
	 */
	String fileNameS, delimiter;
	JFrame outputOptionFrame, helpFrame;
	outputOptions outputOptionDialog = null;
	/**
	 * Option switches read by index. From their use below: 0 to 5 pick the file variants analyzed;
	 * 6 to 12, with 23 and 24, pick the matrices of Output.csv; 13 adds summary rows; 14 to 20 and
	 * 22 control the significance tables; 25 to 28 control the attribute group averages; and 29
	 * sets the Fisher cell format.
	 */
	static boolean[] outputOptionCB = new boolean[30];
	/**
	 * Second gate for each option: ifCBSel and numCBSel count an index only when it is set both
	 * here and in outputOptionCB, so clearing an entry turns the option off while keeping the
	 * user's choice.
	 */
	static boolean[] outputEnabledCB = {true, true, true, true, true, true, 
		true, true, true, true, true, true, true, true, true, true, true, true, 
		true, true, true, true, true, true, true, true, true, true, true, true};
	/**
	 * Thresholds as typed text, empty when unused. Index 0 is the binomial avoidance cutoff (z at
	 * or below), 1 the binomial link cutoff (z at or above), 2 the Fisher link cutoff (p at or
	 * below), 3 the Fisher avoidance cutoff (p at or above), and 4 and 5 the minimum and maximum
	 * co-occurrence.
	 */
	static String[] outputOptionCV = {"", "", "","","", ""};
	
	/**
	 * Options 26, 27 and 28 start selected; they change the output only once option 25 is on and
	 * an attribute file is set in outputOptions.avgFile.
	 */
	static
	{
		outputOptionCB[26] = true;
		outputOptionCB[27] = true;
		outputOptionCB[28] = true;
	}
	
	/**
	 * Limits are exclusive: a cell counts only if coocCV[0] < count < coocCV[1]. The default -2
	 * admits every count, including 0. They are reset before each data set's tests, and only
	 * positive entries then replace them. Example: a minimum of 3 requires at least 4
	 * co-occurrences.
	 */
	int[] coocCV = {-2, Integer.MAX_VALUE};
	/**
	 * Enabled states of Combine, Add to Queue and Save, captured when Task starts, so the end of
	 * the run and a cancel restore them rather than enabling all three.
	 */
	boolean[] inputButtons = new boolean[3];
	
	ProgressMonitor progressMonitor; 
	progDialog progressDialog;
	Task task;
	/**
	 * functNum tells propertyChange which note to show for an "update" event: 0 gives an empty
	 * note, 1 the matrix-building percentage.
	 */
	int functNum, currFile;
	/**
	 * Formats the matrix-building percentage with two decimals, so 30.8333 shows as 30.83.
	 */
	DecimalFormat update = new DecimalFormat("0.00");
	
	/**
	 * Capacity of every per-name array that analyze allocates: the name list, the responder list
	 * and the two memberAmnt by memberAmnt matrices.
	 */
	int memberAmnt = 1000;
	String[] memberArray;
	/**
	 * Used as a regular expression with replaceAll, where it is a plain double quote; the lines
	 * Task and analyze read, and the lines of multi-line saves, lose all their double quotes
	 * through it.
	 */
	String pattern = "\"";
	
	/**
	 * Attribute values per nominee, indexed by memberArray position and attribute column.
	 */
	double [][] attArray;
	/**
	 * Marker for a missing attribute; any cell holding -666 is treated the same as a blank one.
	 */
	double attBlank = -666;
	/**
	 * Per nominee and attribute column, twelve slots forming six sum and weight pairs: 0 and 1 for
	 * the Output.csv matrices and the binomial statistic, 2 and 3 for the Fisher statistic, 4 and
	 * 5 for binomial links, 6 and 7 for Fisher links, 8 and 9 for combined ties that accept
	 * disagreement, 10 and 11 for ties both tests agree on. Each average is slot b divided by slot
	 * b+1.
	 */
	double [][][] attAvgArray;
	File outputAvgF;
	/**
	 * Holds an attribute token that failed to parse as a number.
	 */
	String [][] attArrayString;
	String attTop;
	/**
	 * Header row printed above each group average table; it is rebuilt for each analyzed variant.
	 */
	String groupAvgQuantTitle = ""; 
	Scanner attScanToken;
	/**
	 * filePrintAvg writes the current variant's Group Avg.csv; it is reopened per variant and
	 * closed when the run ends.
	 */
	FileOutputStream fileOutAvg;
	PrintStream filePrintAvg;
	/**
	 * Number of attribute columns: the fields in the attribute file's header minus the leading
	 * name field.
	 */
	int attColNum;
	
	// Variables related to input reading and analysis procedures
	boolean[] inGroupArray;
	/**
	 * Number of group-line appearances per nominee, parallel to memberArray.
	 */
	int[] memberGroupArray;
	/**
	 * Counts per ordered pair of nominee indexes. In undirected data, [i][r] and [r][i] both rise
	 * for each group that contains both names, so the matrix is symmetric. In directed data it
	 * ends as a 0 or 1 copy of recipArray.
	 */
	int[][] freqArray;
	/**
	 * Directed ties: [i][r] becomes true once a group line starts with i and names r.
	 */
	boolean[][] recipArray;
	/**
	 * In undirected data, grows by k(k-1) for a group of k distinct names, so a group of three
	 * adds 6; in directed data, grows by one per pair line. It is the denominator of P(Col).
	 */
	int totalNoms;
	boolean firstSpace;
	/**
	 * groupAmnt counts group lines, including lines with no names. anaTokenNum and anaTokenCurr
	 * are the total and processed token counts that drive progress.
	 */
	int groupAmnt, anaTokenNum, anaTokenCurr;
	String[] respArray;
	int tokenNum; 
	/**
	 * anaCurrArray[0] counts informants. anaCurrArray[1] to [3] each count distinct nominees and
	 * always advance together, so they stay equal. tiesNum[0] counts one-way directed ties and
	 * tiesNum[1] mutual ones.
	 */
	int[] anaCurrArray, tiesNum;
	float progress;

	/**
	 * Builds and shows the window. Every button reports to actionPerformed, and both text
	 * documents report to InputDocumentListener. The buttons that need a loaded file stay disabled
	 * until Open is approved; Help is disabled here, and nothing in this class enables it.
	 */
	PeerNetV2()
	{
		panel.setLayout(springLay);
		
		titleL.setFont(titleF);
		instTA.setFont(textF);
		statusTF.setHorizontalAlignment(SwingConstants.CENTER);

		// The instruction area, the path field and the status field are made read-only and
		// transparent, so they read as labels.
		textInvis(instTA, instSP);
		textInvis(fileLocTF);
		textInvis(statusTF);
		statusTF.setBorder(null);
		
		// Add the panel's components and determine how they will behave
		panel.add(titleL);
		panel.add(fileLocL);
		panel.add(instSP);
		panel.add(fileLocTF);
		panel.add(delimiterL);
		panel.add(delimiterTF);
		panel.add(delimiterBlankL);
		panel.add(statusTF);
		panel.add(fileOutputSP);
		panel.add(formatInstB);
		panel.add(instB);
		panel.add(aboutB);
		panel.add(openB);
		panel.add(combineB);
		panel.add(queueB);
		panel.add(checkFormatB);
		panel.add(saveB);
		panel.add(outputB);
		panel.add(helpB);
		panel.add(analyzeB);
		formatInstB.addActionListener(this);
		instB.addActionListener(this);
		aboutB.addActionListener(this);
		openB.addActionListener(this);
		combineB.addActionListener(this);
		queueB.addActionListener(this);
		checkFormatB.addActionListener(this);
		saveB.addActionListener(this);
		analyzeB.addActionListener(this);
		outputB.addActionListener(this);
		helpB.addActionListener(this);		
		
		// One listener class serves both documents; it tells them apart by comparing the event's
		// document with fileOutputTA's.
		fileOutputTA.getDocument().addDocumentListener(new InputDocumentListener());
		delimiterTF.getDocument().addDocumentListener(new InputDocumentListener());
		
		instB.setToolTipText("What to do");
		formatInstB.setToolTipText("How to format the input");
		aboutB.setToolTipText("Information about NetJaws 7.77");
		openB.setToolTipText("Open an input file");
		combineB.setToolTipText("Combine a new input file with current one");
		queueB.setToolTipText("Add current input file to queue");
		checkFormatB.setToolTipText("Check the formatting of the input file");
		saveB.setToolTipText("Save the modified input file");
		outputB.setToolTipText("Specify your output");
		helpB.setToolTipText("Get help");
		analyzeB.setToolTipText("Run analyses");
		
		helpB.setEnabled(false);
		
		// Combine, queue, check, save and analyze need a loaded file, so they start disabled; the
		// Open branch of actionPerformed enables Save, Combine and Add to Queue once a file is
		// chosen.
		combineB.setEnabled(false);
		queueB.setEnabled(false);
		checkFormatB.setEnabled(false);
		saveB.setEnabled(false);
		analyzeB.setEnabled(false);
		
		// Each group takes the widest member's preferred size, so the buttons in a row or column
		// line up.
		setLargest(instB, formatInstB, aboutB);
		setLargest(openB, combineB, queueB);
		setLargest(checkFormatB, saveB, outputB, analyzeB, helpB);
		
		// Adds two filters to the shared chooser that both Open and Save New use; the all-files
		// filter stays available.
		getFileFC.addChoosableFileFilter(new CSVSaveFilter());
		getFileFC.addChoosableFileFilter(new TextSaveFilter());
		getFileFC.setAcceptAllFileFilterUsed(true);

		// Layout from top to bottom: the title; three instruction buttons stacked at the left with
		// the instruction text beside them; the file path row, with Open, Combine and Add to Queue
		// at the right; the delimiter row; the editor; the status line; and a bottom row of
		// buttons centred on Save.
		springLay.putConstraint(SpringLayout.HORIZONTAL_CENTER, titleL, 0, SpringLayout.HORIZONTAL_CENTER, panel);
		springLay.putConstraint(SpringLayout.NORTH, titleL, 5, SpringLayout.NORTH, panel);
		springLay.putConstraint(SpringLayout.WEST, instB, 5, SpringLayout.WEST, panel);
		springLay.putConstraint(SpringLayout.NORTH, instB, 5, SpringLayout.SOUTH, titleL);
		springLay.putConstraint(SpringLayout.WEST, formatInstB, 0, SpringLayout.WEST, instB);
		springLay.putConstraint(SpringLayout.NORTH, formatInstB, 5, SpringLayout.SOUTH, instB);
		springLay.putConstraint(SpringLayout.WEST, aboutB, 0, SpringLayout.WEST, instB);
		springLay.putConstraint(SpringLayout.NORTH, aboutB, 5, SpringLayout.SOUTH, formatInstB);
		springLay.putConstraint(SpringLayout.WEST, instSP, 5, SpringLayout.EAST, formatInstB);
		springLay.putConstraint(SpringLayout.NORTH, instSP, 0, SpringLayout.NORTH, instB);
		springLay.putConstraint(SpringLayout.SOUTH, instSP, +11, SpringLayout.SOUTH, aboutB);
		// Setting the panel's east edge from the instruction pane links the pane's right side to
		// the panel width, so the pane, and the editor tied to it, stretch with the window.
		springLay.putConstraint(SpringLayout.EAST, panel, 5, SpringLayout.EAST, instSP);
		springLay.putConstraint(SpringLayout.WEST, fileLocL, 0, SpringLayout.WEST, instB);
		springLay.putConstraint(SpringLayout.NORTH, fileLocL, 8, SpringLayout.SOUTH, instSP);
		springLay.putConstraint(SpringLayout.EAST, queueB, -5, SpringLayout.EAST, panel);
		springLay.putConstraint(SpringLayout.VERTICAL_CENTER, queueB, 0, SpringLayout.VERTICAL_CENTER, fileLocL);
		springLay.putConstraint(SpringLayout.EAST, combineB, -5, SpringLayout.WEST, queueB);
		springLay.putConstraint(SpringLayout.NORTH, combineB, 0, SpringLayout.NORTH, queueB);
		springLay.putConstraint(SpringLayout.EAST, openB, -5, SpringLayout.WEST, combineB);
		springLay.putConstraint(SpringLayout.NORTH, openB, 0, SpringLayout.NORTH, queueB);
		springLay.putConstraint(SpringLayout.WEST, fileLocTF, 0, SpringLayout.EAST, fileLocL);
		springLay.putConstraint(SpringLayout.EAST, fileLocTF, -5, SpringLayout.WEST, openB);
		springLay.putConstraint(SpringLayout.VERTICAL_CENTER, fileLocTF, 0, SpringLayout.VERTICAL_CENTER, fileLocL);
		springLay.putConstraint(SpringLayout.WEST, delimiterL, 0, SpringLayout.WEST, fileLocL);
		springLay.putConstraint(SpringLayout.NORTH, delimiterL, 11, SpringLayout.SOUTH, fileLocL);
		springLay.putConstraint(SpringLayout.WEST, delimiterTF, 0, SpringLayout.EAST, delimiterL);
		springLay.putConstraint(SpringLayout.VERTICAL_CENTER, delimiterTF, 0, SpringLayout.VERTICAL_CENTER, delimiterL);
		springLay.putConstraint(SpringLayout.WEST, delimiterBlankL, 5, SpringLayout.EAST, delimiterTF);
		springLay.putConstraint(SpringLayout.VERTICAL_CENTER, delimiterBlankL, 0, SpringLayout.VERTICAL_CENTER, delimiterL);
		springLay.putConstraint(SpringLayout.WEST, fileOutputSP, 0, SpringLayout.WEST, instB);
		springLay.putConstraint(SpringLayout.EAST, fileOutputSP, -1, SpringLayout.EAST, instSP);
		springLay.putConstraint(SpringLayout.NORTH, fileOutputSP, 8, SpringLayout.SOUTH, delimiterL);
		// Leaves room under the editor for the status field and the bottom button row: three
		// 5-pixel gaps plus their preferred heights.
		springLay.putConstraint(SpringLayout.SOUTH, fileOutputSP, -15-statusTF.getPreferredSize().height-checkFormatB.getPreferredSize().height, SpringLayout.SOUTH, panel);
		springLay.putConstraint(SpringLayout.WEST, statusTF, 5, SpringLayout.WEST, panel);
		springLay.putConstraint(SpringLayout.EAST, statusTF, -5, SpringLayout.EAST, panel);
		springLay.putConstraint(SpringLayout.NORTH, statusTF, 5, SpringLayout.SOUTH, fileOutputSP);
		springLay.putConstraint(SpringLayout.HORIZONTAL_CENTER, saveB, 0, SpringLayout.HORIZONTAL_CENTER, panel);
		springLay.putConstraint(SpringLayout.NORTH, saveB, 0, SpringLayout.NORTH, checkFormatB);
		springLay.putConstraint(SpringLayout.EAST, checkFormatB, -5, SpringLayout.WEST, saveB);
		springLay.putConstraint(SpringLayout.NORTH, checkFormatB, 5, SpringLayout.SOUTH, statusTF);
		springLay.putConstraint(SpringLayout.EAST, helpB, -5, SpringLayout.WEST, checkFormatB);
		springLay.putConstraint(SpringLayout.NORTH, helpB, 0, SpringLayout.NORTH, checkFormatB);
		springLay.putConstraint(SpringLayout.WEST, outputB, 5, SpringLayout.EAST, saveB);
		springLay.putConstraint(SpringLayout.NORTH, outputB, 0, SpringLayout.NORTH, checkFormatB);
		springLay.putConstraint(SpringLayout.WEST, analyzeB, 5, SpringLayout.EAST, outputB);
		springLay.putConstraint(SpringLayout.NORTH, analyzeB, 0, SpringLayout.NORTH, checkFormatB);
		
		// The frame shows panel; the PeerNetV2 panel itself is not added to it.
		frame.setContentPane(panel);
		frame.setMinimumSize(new Dimension(640, 400));
		// Passing null centres the frame on the screen.
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	/**
	 * Creating the instance builds and shows the window; EXIT_ON_CLOSE ends the program when the
	 * window is closed.
	 */
	public static void main(String[] args)
	{
		new PeerNetV2();
	}
	
    /**
     * Dispatches on the clicked button. The three text buttons swap the instruction pane's text;
     * the file buttons go through fileChoose, outputFile, checkFormat and saveInput; Analyze puts
     * the current file on the queue and starts Task.
     */
    public void actionPerformed (ActionEvent e) 
	{
		if (e.getSource() == instB)
		{
			// Restores the opening instructions after another text button replaced them;
			// setCaretPosition(0) scrolls the pane back to the top.
			instTA.setText("Click \"Open\" to select the file which " +
					"contains your data. The data will be output to the screen, where " +
					"you may make and save changes. If your data are divided amongst " +
					"several files, click \"Combine\" to open other files, which will " +
					"be appended to the bottom of the current file. Then all data will " +
					"be analyzed together.\n" +
					"\n" +
					"If you have multiple files to analyze separately, then open a file, " +
					"click \"Add to Queue\" and repeat for each file you wish to " +
					"examine. Output will be generated separately for each file.\n" +
					"\n" +
					"Click \"Output Options\" to select the analyses you would like " +
					"NetJaws 7.77 to run.");
			instTA.setCaretPosition(0);
		}
		
		else if (e.getSource() == formatInstB)
		{
			instTA.setText("All groups are denoted by a \"g\" and a space at the beginning of the line (case does not matter). " +
					 "Any line which does not begin with a \"g\" and a space is ignored by the program, so information about observers, " +
					 "settings, dates, etc. may be entered on a line separate from the groups without interfering with the analyses." +
					 "\n\n" +
					 "When a data file is entered, the program checks that a single line begins with a \"g\" and a space. If a single " +
					 "line meets this requirement, the program considers the file properly formatted. If there might be other lines " +
					 "consisting of groups that are not marked with a \"g\" and a space, the program will ignore them and not notify " +
					 "the user. The program makes no assumptions about which lines consist of groups and which lines do not, so it is " +
					 "up to the user to ensure that every line which consists of a group begins with a \"g\" and a space.\n" +
					 "\n" +
					 "Other than the requirement that at least one line begin with a \"g\" and a space, the program can analyze a name " +
					 "written with any number of alphanumeric characters. The names need not follow any convention nor be a consistent " +
					 "length. The amount of whitespace between names can vary as well (as long as there is some. The program uses " +
					 "whitespace to determine that two names are separate from each other). Thus, to the program, a line such as:\n" +
					 "g XAM DRN FPM STR\nis " +
					 "just as valid as:\n" +
					 "g    $&*h#  Mm(#481 5  SAM   &@\n" +
					 "\n" +
					 "Finally, while analyzing the data, the program will ignore copies of names inside of groups. For example:\n" +
					 "g JEREMY DAN JEREMY\n" +
					 "will regard JEREMY and DAN as appearing together once.\n" +
					 "\n" +
					 "One exception to ignoring copies of names is if the names have different cases. In other words, the program is " +
					 "case sensitive, so a line such as:\n" +
					 "g JEREMY DAN jeremy\n" +
					 "will regard JEREMY and jeremy as two separate people. Thus, in this case, it will record JEREMY and DAN as " +
					 "appearing in a group together, jeremy and DAN as appearing together, and JEREMY and jeremy as appearing together.");
			instTA.setCaretPosition(0);
		}
		
		else if (e.getSource() == aboutB)
		{
			instTA.setText("Programmed by Alex Example, 2009-2011, Example University.\n" +
					 "\n" +
					 "Based on \"Networks 4\" by Jordan Sample & Casey Placeholder.\n" +
					 "\n" +
					 "Department of Psychology, Example University\n" +
					 "Example City, Example State");
			instTA.setCaretPosition(0);
		}
		
		else if (e.getSource() == openB)
		{
			// fileChoose leaves returnVal set, and the buttons are enabled only for an approved
			// choice. The Combine branch below calls fileChoose(true); its appended text marks the
			// editor as edited, because firstFileBool is already on by then.
			fileChoose(false);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{ 
				fileUpdatedBool = false;
				// These flags are set only after loading. For the first file the load happens
				// while firstFileBool is still false, so it is not flagged as an edit. For later
				// opens the listener does flag the load, and clearing fileUpdatedBool here undoes
				// that.
				firstFileBool = true;
				saveB.setEnabled(true);
				combineB.setEnabled(true);
				queueB.setEnabled(true);
			}
		}

		else if (e.getSource() == combineB) fileChoose(true);
		
		else if (e.getSource() == queueB)
		{
			// The chosen file is queued as it is on disk. With unsaved edits, saving from the prompt
			// stores the saved file in the queue row instead, and it becomes the file shown.
			inputArray[inputFileNum][0] = getFileFC.getSelectedFile();
			// Whatever the answer, the row is queued, the editor is reloaded from disk and
			// fileUpdatedBool is cleared below.
			if (fileUpdatedBool) saveInput("No", "Your input file has been changed, would you like to save it?");
			// Moves to the next free row; a later save or Analyze writes there.
			inputFileNum++;
			// Reloads inputFile from disk into the editor, replacing its text, so unsaved edits
			// declined at the prompt disappear from view; the reload also reruns checkFormat.
			outputFile(inputFile, false);
			// Disabled until the next Open, so one loaded file is not queued twice.
			queueB.setEnabled(false);
			// Shows the name without its extension: "data.txt" gives "data".
			statusTF.setText("\"" + inputFile.getName().substring(0, inputFile.getName().lastIndexOf('.')) +
					"\" was added to the queue. File #" + inputFileNum);
			fileUpdatedBool = false;
		}
		
		else if (e.getSource() == checkFormatB) checkFormat();
		
		else if (e.getSource() == saveB) saveInput("Cancel", "How would you like to save your input file?");
		
		else if (e.getSource() == outputB) 
		{
			// A new options dialog is built on each click.
			outputOptionFrame = new JFrame();
			outputOptionDialog = new outputOptions(outputOptionFrame);
			outputOptionDialog.setVisible(true);
			outputOptionDialog.setResizable(false);
		}
		
		else if (e.getSource() == helpB)
		{
			helpFrame = new JFrame();
			helpFrame = new helpFile(helpFrame);
			helpFrame.setVisible(true);
		}
		
		else if (e.getSource() == analyzeB)
		{		
			// Any unsaved edit is offered for saving first; a successful save clears
			// fileUpdatedBool, and saveFile writes the saved path into the same queue row.
			if (fileUpdatedBool) saveInput("No", "Your input file has been changed, would you like to save it?");
			if (!fileUpdatedBool)
			{
				// The current file becomes the last queue row, after the rows queued since the
				// last run; the run empties the queue. If the save prompt leaves the edit unsaved,
				// nothing is appended but the run still starts.
				inputArray[inputFileNum][0] = new File(inputFile.getAbsolutePath());
				// inputFile was set by the last open or save, so after Save New the new path is
				// the one queued.
				inputFileNum++;
			}
					
			// A fresh progress dialog and monitor are made for each run; the monitor's range of 0
			// to 100 matches SwingWorker progress values.
			progressDialog = new progDialog();
			progressMonitor = new ProgressMonitor(PeerNetV2.this, "Running analyses", "", 0, 100);
			// Registering this panel lets propertyChange receive the worker's "progress" and
			// "update" events; execute runs doInBackground on a worker thread.
			task = new Task();
			task.addPropertyChangeListener(this);
			task.execute();
		}
		
	}
	
	/**
	 * Any insert or removal in the editor or the delimiter field makes the format unchecked again:
	 * Check Formatting is enabled and Analyze disabled until checkFormat passes.
	 */
	class InputDocumentListener implements DocumentListener
	{
		/**
		 * Only text inserts and removals matter here.
		 */
		public void changedUpdate(DocumentEvent e) {}
		/**
		 * Any editor edit enables Save, even before the first Open. The rest waits for
		 * firstFileBool, and only editor edits, not delimiter edits, mark the text as unsaved.
		 */
		public void insertUpdate(DocumentEvent e)
		{
			if (e.getDocument() == fileOutputTA.getDocument()) saveB.setEnabled(true);
			if (firstFileBool)
			{
				checkFormatB.setEnabled(true);
				analyzeB.setEnabled(false);
				statusTF.setText("The input file's formatting must be checked before running analyses.");
				if (e.getDocument() == fileOutputTA.getDocument()) fileUpdatedBool = true;
			}
		}
		/**
		 * Same handling as insertUpdate, for removed text.
		 */
		public void removeUpdate(DocumentEvent e)
		{
			if (e.getDocument() == fileOutputTA.getDocument()) saveB.setEnabled(true);
			if (firstFileBool)
			{
				checkFormatB.setEnabled(true);
				analyzeB.setEnabled(false);
				statusTF.setText("The input file's formatting must be checked before running analyses.");
				if (e.getDocument() == fileOutputTA.getDocument()) fileUpdatedBool = true;
			}
		}
	}
	
	/**
	 * Gives every button the preferred size, width and height, of the widest one. Example: widths
	 * 80, 120 and 95 give all three the full size of the 120-wide button. With no buttons, nothing
	 * changes.
	 */
	public void setLargest(JButton... comps)
	{
		int maxWidth = Integer.MIN_VALUE;
		// Only a strictly wider button replaces wideDim, so among buttons of equal width the first
		// one's size is used.
		int oldMaxWidth = maxWidth;
		Dimension wideDim = new Dimension();
		for (JButton comp : comps)
		{
			maxWidth = Math.max(maxWidth, comp.getPreferredSize().width);
			if (oldMaxWidth < maxWidth)
			{
				oldMaxWidth = maxWidth;
				wideDim = comp.getPreferredSize();
			}
		}
		// Fixed preferred sizes no longer follow later text or font changes.
		for (JButton comp: comps) comp.setPreferredSize(wideDim);
	}
	
	// Makes a text area look like a plain label
	public void textInvis(JTextArea textArea, JScrollPane scrollPane)
	{
		// Read-only, transparent and without highlighting; word wrapping lets long instructions
		// fit the pane's width, and the scroll pane loses its border too.
		textArea.setOpaque(false);
		textArea.setEditable(false);
		textArea.setBorder(null);
		textArea.setHighlighter(null);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		scrollPane.setBorder(null);
	}
	/**
	 * Field version: the border is kept, so the constructor removes the status field's border
	 * separately.
	 */
	public void textInvis(JTextField textField)
	{
		textField.setOpaque(false);
		textField.setEditable(false);
		textField.setHighlighter(null);
	}
	
	/**
	 * Shows the open dialog and, on approval, makes the chosen file the current inputFile and
	 * loads it, appending when multFiles is true. On cancel, inputFile and the editor stay as they
	 * were.
	 */
	public void fileChoose(boolean multFiles)
	{
		returnVal = getFileFC.showOpenDialog(PeerNetV2.this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			inputFile = getFileFC.getSelectedFile();
			if (multFiles) outputFile(inputFile, true);
			else outputFile(inputFile, false);
		}	
	}
	
	/**
	 * Loads a file into the editor, then checks its format. In replace mode the editor becomes a
	 * "File Name: name" line plus the text; in append mode a line of three dashes and a new header
	 * line follow the current text. Example: combining b.txt after a.txt gives "File Name: a.txt",
	 * a's lines, "---", "File Name: b.txt", then b's lines.
	 */
	public void outputFile(File openFileF, boolean multFiles)
	{
		FileReader fileReadFR = null;
		try
		{
			fileReadFR = new FileReader(openFileF);
			// The path field shows the last file opened, even in append mode.
			fileLocTF.setText(openFileF.getAbsolutePath());
			// read replaces the scratch area's content, so only this file's text is copied next.
			hiddenFileOutputTA.read(fileReadFR, openFileF.toString());
			if (!multFiles)
			{
				fileNameS = "File Name: " + openFileF.getName();
				fileOutputTA.setText(fileNameS + "\n");
			}
			else fileOutputTA.append("\n---\nFile Name: " + openFileF.getName() + "\n");
			fileOutputTA.append(hiddenFileOutputTA.getText());
			// Scrolls the editor back to the first line.
			fileOutputTA.setCaretPosition(0);
		}
		catch(IOException e1){JOptionPane.showMessageDialog(PeerNetV2.this, "Sorry, an error occurred while trying to open the file:\n" + e1, "Error", JOptionPane.ERROR_MESSAGE); return;}
		// Reached only when reading succeeded; on an I/O error the catch returns first, leaving
		// the status unchanged.
		checkFormat();
	}
	
	public void checkFormat()
	{
		// Every later analysis uses the delimiter fixed here, so a changed delimiter takes effect
		// only after a check.
		delimiter = delimiterTF.getText();
		if (delimiter.equals("")) delimiter = " "; 
		if (fileOutputTA.getText().indexOf("\nG" + delimiter) == -1 && fileOutputTA.getText().indexOf("\ng" + delimiter) == -1 && fileOutputTA.getText().indexOf("G" + delimiter) != 0 && fileOutputTA.getText().indexOf("g" + delimiter) != 0) 
		{
			statusTF.setText("Error: No lines in the input file start with G.");
			analyzeB.setEnabled(false);
			pnInputSel = false;
		}
		else
		{
			pnInputSel = true;
			// Analyze is enabled only if the options flag outputOptions.ooAnaSel is also set;
			// otherwise it keeps its current state.
			if (outputOptions.ooAnaSel) analyzeB.setEnabled(true);
			if (fileOutputTA.getText().indexOf("\nI" + delimiter) == -1 && fileOutputTA.getText().indexOf("\ni" + delimiter) == -1 && fileOutputTA.getText().indexOf("I" + delimiter) != 0 && fileOutputTA.getText().indexOf("i" + delimiter) != 0) 
				statusTF.setText("Warning: No lines in the input file start with I.");
			else statusTF.setText("The input file is formatted properly.");
		}
		// Stays disabled until the next edit re-enables it through InputDocumentListener.
		checkFormatB.setEnabled(false);
	}
	
	/**
	 * Offers Save Over Original, Save New and a third button whose label is thirdOption: "Cancel"
	 * from the Save button, or "No" from the prompts before queuing and analysis. Choosing "No"
	 * marks the edit as handled without writing anything; Cancel, or closing the dialog, changes
	 * nothing.
	 */
	public void saveInput(String thirdOption, String title)
	{
		Object[] inputSaveButtonTitles = {"Save Over Original", "Save New", thirdOption};
		int inputSaveChoice = JOptionPane.showOptionDialog(PeerNetV2.this,
    		title, "Save Input File?",
    		JOptionPane.YES_NO_CANCEL_OPTION,
    		JOptionPane.QUESTION_MESSAGE,
    		null,
    		inputSaveButtonTitles,
    		inputSaveButtonTitles[0]);
		
		// Choice 0 rewrites the current file through saveFile, which swaps the extension for .txt,
		// so for data.csv it writes data.txt next to it and makes that the current file.
		if (inputSaveChoice == 0)
		{
			if (inputFile != null)
			{
				// Cleared before writing; saveFile sets it back if the write fails.
				fileUpdatedBool = false;
				saveFile(inputFile, ".txt", fileOutputTA.getText(), false);
			}
			else JOptionPane.showMessageDialog(null, "ERROR: No file has been loaded.", "ERROR", JOptionPane.ERROR_MESSAGE);
		}
		if (inputSaveChoice == 1)
		{
			// A local returnVal, separate from the field the Open branch reads.
			int returnVal = getFileFC.showSaveDialog(PeerNetV2.this);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				fileUpdatedBool = false;
				inputFile = getFileFC.getSelectedFile();
				try {fileLocTF.setText(inputFile.getAbsolutePath());} 
				finally {saveFile(inputFile, ".txt", fileOutputTA.getText(), false);}
			}
		}
		// With "No" the edit counts as handled; with "Cancel" this does not apply.
		if (thirdOption.equals("No") && inputSaveChoice == 2) fileUpdatedBool = false;
	}

	/**
	 * Writes stringWrite to disk and records the target file in the queue row and in inputFile,
	 * even when nothing is written. Blank text writes nothing. Multi-line text is copied line by
	 * line, with quotes removed and header lines dropped; a single line is rewritten as its
	 * whitespace tokens joined by single spaces.
	 */
	public void saveFile(File fileWrite, String outType, String stringWrite, boolean appender)
	{
		// The written path is stored in the next free queue row, inputArray[inputFileNum][0], and
		// becomes the current input file. It is the path with the text after the last dot of the
		// file's name replaced by outType. Example: "/d/data.csv" becomes "/d/data.txt", and a
		// name with no dot, such as "/d/obs.2010/data", gets ".txt" appended.
		int extPlace = fileWrite.getAbsolutePath().lastIndexOf('.');
		if (extPlace > fileWrite.getAbsolutePath().lastIndexOf(File.separatorChar)) inputArray[inputFileNum][0] = new File(fileWrite.getAbsolutePath().substring(0,extPlace) + outType);
		else inputArray[inputFileNum][0] = new File(fileWrite.getAbsolutePath() + outType);
		inputFile = inputArray[inputFileNum][0];
		// Blank text leaves any existing file untouched, though inputFile and the queue row
		// already point to the .txt path.
		if (!stringWrite.trim().equals(""))
		{
			Scanner scanWrite = new Scanner(stringWrite);
			try
			{
				// appender is false in every call in this class, so the file is overwritten.
				FileOutputStream fileOut = new FileOutputStream(inputArray[inputFileNum][0], appender);
				PrintStream filePrint = new PrintStream(fileOut);
				// Read only to test for a second line; the text is rescanned below.
				String scanCopy = scanWrite.nextLine().replaceAll(pattern, "");
				if (scanWrite.hasNextLine())
				{
					// Adds a last line " a" as a sentinel. The loop prints the line read earlier
					// and then reads ahead, so every real line gets printed while the sentinel is
					// read but never written. Example: "A\nB" becomes "A\nB\n a" and is written as
					// A, a newline, then B with no trailing newline.
					stringWrite += "\n a";
					scanWrite = new Scanner(stringWrite);
					scanCopy = scanWrite.nextLine().replaceAll(pattern, "");
					while (scanWrite.hasNextLine())
					{
						// Drops a header line equal to "File Name: " plus the target's name, or
						// equal to fileNameS while inputFirstLine is false.
						if (scanCopy.equals("File Name: " + fileWrite.getName()) || (scanCopy.equals(fileNameS) && !inputFirstLine)) scanCopy = scanWrite.nextLine().replaceAll(pattern, "");
						else
						{
							filePrint.print(scanCopy);
							scanCopy = scanWrite.nextLine().replaceAll(pattern, "");
							// A newline follows a line only if input remains after the line just
							// read ahead; once the sentinel has been read nothing remains, so the
							// last real line ends the file without a newline.
							if (scanWrite.hasNext()) filePrint.println();
						}
					}
				}
				else
				{
					// Single-line text is rescanned from the raw string using whitespace tokens,
					// whatever the delimiter: "g  A   B" is written as "g A B".
					scanWrite = new Scanner(stringWrite);
					scanCopy = scanWrite.next();
					if (scanWrite.hasNext())
					{
						while (scanWrite.hasNext())
						{
							if (scanWrite.hasNext()) filePrint.print(scanCopy + " ");
							else filePrint.print(scanCopy);
							scanCopy = scanWrite.next();
						}
						filePrint.print(scanCopy);
					}
					else filePrint.print(scanCopy);
				}
				// Closing flushes the stream to the file.
				filePrint.close();
			}
			catch (Exception e) 
			{
				// The edit stays unsaved, so Analyze does not queue the file.
				fileUpdatedBool = true;
				JOptionPane.showMessageDialog(PeerNetV2.this, "Sorry, an error occurred while trying to save " + inputArray[inputFileNum][0].getName() + ":\n" + e, "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	
	// The following method copies a string array and increases it size by 1
	public String[] arrayIncrease(String[] array)
	{
		// The new last slot starts null; Task fills it right after each call.
		String[] arrayCopy = new String[array.length+1]; 
		System.arraycopy(array, 0, arrayCopy, 0, array.length);
		return arrayCopy;
	}

	// The following method copies an int array and increases it size by 1
	public int[] arrayIncrease(int[] array)
	{
		int[] arrayCopy = new int[array.length+1]; 
		System.arraycopy(array, 0, arrayCopy, 0, array.length);
		return arrayCopy;
	}
	
	// The following method copies an int array and increases it size by 1
	public int[][] arrayIncrease(int[][] array)
	{
		// System.arraycopy copies row references, so the first array.length rows are the same row
		// objects as in the old array and keep their old length; only the new last row is fresh,
		// with array.length+1 entries.
		int[][] arrayCopy = new int[array.length+1][array.length+1]; 
		System.arraycopy(array, 0, arrayCopy, 0, array.length);
		return arrayCopy;
	}

	
	
	public boolean ifCBSel(int... CB) // Tests if the checkboxes selected by the user are checked (value is true)
	{
		// True as soon as any listed index is both selected and enabled: ifCBSel(6, 7) is true
		// with only 7 on. An empty list gives false.
		for (int i = 0; i < CB.length; i++) if (outputOptionCB[CB[i]] && outputEnabledCB[CB[i]]) return true;
		return false;
	}

	// Tests whether name is one of the names of a line, as a whole name. Example: "g P10 P2"
	// does not name P1.
	public boolean isNamedIn(String line, String name)
	{
		// Appending a delimiter lets a name at the end of the line be found. Requiring a delimiter
		// before the name means the leading type token never matches. Example with a space: "g A
		// B" plus " " contains " B ". An empty line never matches.
		return (line + delimiter).indexOf(delimiter + name + delimiter) != -1;
	}

	/**
	 * Handles events from the running Task. "progress" events move the monitor and the progress
	 * dialog; once the monitor is cancelled or the task is done, the worker is cancelled if needed
	 * and the buttons are restored. "update" events set the monitor's note according to functNum.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		if ("progress" == evt.getPropertyName()) 
		{
			// Values arrive in the 0 to 100 range that setProgress accepts.
			int progress = (Integer) evt.getNewValue();
			progressMonitor.setProgress(progress);
			progressDialog.setProg(progress);
			// Disposes of the search, if the search was cancelled by the user or is done
			if (progressMonitor.isCanceled() || task.isDone())
			{
				// cancel(true) also interrupts the worker, and many of its loops test isCancelled.
				if (progressMonitor.isCanceled()) task.cancel(true);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				formatInstB.setEnabled(true);
				instB.setEnabled(true);
				aboutB.setEnabled(true);
				openB.setEnabled(true);
				// Restores the states captured at the start of the run, as doInBackground also
				// does at its end.
				combineB.setEnabled(inputButtons[0]);
				queueB.setEnabled(inputButtons[1]);
				saveB.setEnabled(inputButtons[2]);
				analyzeB.setEnabled(true);
				outputB.setEnabled(true);
				progressMonitor.close();
			}
		} 
		else if ("update" == evt.getPropertyName())
		{
			// Example for functNum 1: 37 of 120 tokens shows "Completed 30.83%.".
			if (functNum == 0) progressMonitor.setNote("");
			else if (functNum == 1) progressMonitor.setNote("Completed " + update.format((float) anaTokenCurr/anaTokenNum*100) + "%.");
			else if (functNum == 2) progressMonitor.setNote("Completed 2%.");
			else if (functNum == 3) progressMonitor.setNote("Completed 3%.");
		}
	}
	
	/**
	 * For column nominee r1, this adds each attribute of row nominee f1 weighted by the cell
	 * value, and adds the weight itself. The printed average is therefore
	 * sum(value*attribute)/sum(value), over the rows that have a value. Example: cells 2 and 1
	 * for rows aged 10 and 16 give (20+16)/3 = 12.
	 */
	public void calcGroupAvg(int cb1, int cb2, int f1, int r1, int[][] inputArray)
	{
		// Does nothing unless both options are on and an attribute file is set. A column is
		// skipped for every nominee when the first nominee has no value in it, matching the header
		// built from attArray[0]; it is also skipped for a row nominee with no value.
		if (!ifCBSel(cb1) || !ifCBSel(cb2) || outputOptions.avgFile == null) return;
		for (int it = 0; it < attColNum; it++)
		{
			if (attArray[0][it] == attBlank || attArray[f1][it] == attBlank) continue;
			attAvgArray[r1][0][it] += inputArray[f1][r1]*attArray[f1][it];
			attAvgArray[r1][1][it] += inputArray[f1][r1];
		}
	}
	
	// The following methods find the Group Avgerage quanitity and store it in arrays
	// required to calculate the quantity 
	public void calcGroupAvg(int cb1, int cb2, int f1, int r1, int test, int[][] inputArray)
	{
		// Same sums as the first form, but into slot pair test and test+1 instead of 0 and 1.
		if (!ifCBSel(cb1) || !ifCBSel(cb2) || outputOptions.avgFile == null) return;
		for (int it = 0; it < attColNum; it++)
		{
			if (attArray[0][it] == attBlank || attArray[f1][it] == attBlank) continue;
			attAvgArray[r1][test][it] += inputArray[f1][r1]*attArray[f1][it];
			attAvgArray[r1][test+1][it] += inputArray[f1][r1];
		}
	}
	/**
	 * Float forms: the weight is the computed cell value itself, so the result is again
	 * sum(value*attribute)/sum(value). Values of mixed sign can offset each other in the weight
	 * sum; outputGroupAvg prints an average only when that sum is above zero.
	 */
	public void calcGroupAvg(int cb1, int cb2, int f1, int r1, float input)
	{
		if (!ifCBSel(cb1) || !ifCBSel(cb2) || outputOptions.avgFile == null) return;
		for (int it = 0; it < attColNum; it++)
		{
			if (attArray[0][it] == attBlank || attArray[f1][it] == attBlank) continue;
			attAvgArray[r1][0][it] += input*attArray[f1][it];
			attAvgArray[r1][1][it] += input;
		}
	}
	/**
	 * Float value into slot pair test and test+1; Task passes 0 for the binomial statistic and 2
	 * for the Fisher one.
	 */
	public void calcGroupAvg(int cb1, int cb2, int f1, int r1, int test, float input)
	{
		if (!ifCBSel(cb1) || !ifCBSel(cb2) || outputOptions.avgFile == null) return;
		for (int it = 0; it < attColNum; it++)
		{
			if (attArray[0][it] == attBlank || attArray[f1][it] == attBlank) continue;
			attAvgArray[r1][test][it] += input*attArray[f1][it];
			attAvgArray[r1][test+1][it] += input;
		}
	}

	// Prints the group average quantities
	public void outputGroupAvg(String title, int out)
	{
		// Prints one table for the matrix just written, then clears slots 0 and 1 of every nominee
		// so the next matrix starts from zero. Columns whose first nominee has no value are left
		// out, as in the header.
		if (outputOptions.avgFile == null || !ifCBSel(25) || !ifCBSel(26)) return;
		
		filePrintAvg.println("Group Averages - " + title + "\n" + groupAvgQuantTitle);
		boolean firstCol = false;
		// One row per nominee: the name joined to the first kept column's average, then a comma
		// and an average for each further kept column. A weight sum of zero or less gives an empty
		// cell.
		for (int it = 0; it < anaCurrArray[1]; it++)
		{
			// Prints the data for nominee, it
			for (int var = 0; var < attColNum; var++)
			{
				// If this is the first column with data, then X,(data in that cell) will be printed
				if (firstCol == false && attArray[0][var] != attBlank)
				{
					if (attAvgArray[it][out+1][var] > 0)
					{
						filePrintAvg.print(memberArray[it] + "," + (float) (attAvgArray[it][out][var]/attAvgArray[it][out+1][var]));
						firstCol = true;
					}
					else filePrintAvg.print(memberArray[it] + ",");
				}
				// If this is not the first column with data, then (data in cell) will be printed
				else if (firstCol == true && attArray[0][var] != attBlank)
				{
					if (attAvgArray[it][out+1][var] > 0) filePrintAvg.print("," + (float) (attAvgArray[it][out][var]/attAvgArray[it][out+1][var]));
					else filePrintAvg.print(",");
				}
			}
			filePrintAvg.println();
			firstCol = false;
		}
		filePrintAvg.println();
		// Only slots 0 and 1 are cleared; the test slots 2 to 11 keep accumulating for the
		// end-of-run tables.
		for (int a = 0; a < anaCurrArray[1]; a++) for (int b = 0; b < 2; b++) for (int c = 0; c < attColNum; c++) attAvgArray[a][b][c] = 0;		
	}
	
	// This method returns the number of checkboxes which were selected by the user
	public int numCBSel(int... CB)
	{
		// Counts the listed indexes that are both selected and enabled: numCBSel(14, 15) is 2 when
		// both tests are on.
		int num = 0;
		for (int i = 0; i < CB.length; i++) if (outputEnabledCB[CB[i]] && outputOptionCB[CB[i]]) num++;
		return num;
	}

	// The Task class controls the progress monitor of the search and reads the input file in the background.
	class Task extends SwingWorker<Void, Void> 
	{
	    
	    /*
	     * Main Task.  Executed in background thread.
	     * Executed when the user clicks the "Analyze" button.
	     */
	    @Override
		protected Void doInBackground() throws Exception, FileNotFoundException 
		{
	    	
	    	// Runs the queued analyses. Buttons are disabled for the run. Each queue row is then
	    	// processed in turn: derived input files are written, each selected variant is
	    	// analyzed, and that variant's matrices, significance tables and averages are written.
	    	// After all rows, the test-based group averages are printed, the queue is emptied and
	    	// the buttons are restored.
	    	PrintStream filePrint;
			FileOutputStream fileOut;
			FileReader readFile;
			Scanner scanFile;
			String infLineWrite, infLineStore;
			String[] informant;
			String infName, infCheck, infLine, textToken;
			boolean writeInfLine, checkGroupLine;
			Scanner scanToken;
			// The wait cursor is set on this panel; propertyChange resets it.
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
	    	// Captured before disabling, so the end of the run can restore them.
	    	inputButtons[0] = combineB.isEnabled();
			inputButtons[1] = queueB.isEnabled();
			inputButtons[2] = saveB.isEnabled();
			formatInstB.setEnabled(false);
			instB.setEnabled(false);
			aboutB.setEnabled(false);
			openB.setEnabled(false);
			combineB.setEnabled(false);
			queueB.setEnabled(false);
			checkFormatB.setEnabled(false);
			saveB.setEnabled(false);
			analyzeB.setEnabled(false);
			outputB.setEnabled(false);
			helpB.setEnabled(false);
	    	
	    	// Stops before the next row once cancelled; each row's work sits inside one try, so an
	    	// exception ends only that row.
	    	for (int currQueue = 0; currQueue < inputFileNum && !isCancelled(); currQueue++) 
			{		
				progDialog.setStatus("Reading File " + (currQueue+1) + "/" + inputFileNum);
				
				// Stage 0 is file preparation, shown with an empty note.
				functNum = 0;
				try
				{
					readFile = new FileReader(inputArray[currQueue][0]); 
					scanFile = new Scanner(readFile);
					
					infLineStore = "y78b3@@@bg";
					infLineWrite = "";
					informant = new String[0];
					writeInfLine = true;
					// Position of the last dot in the full path; derived names replace the
					// extension with a suffix. Example: /d/obs.txt gives /d/obs All Group
					// Only.txt.
					int extPlace = inputArray[currQueue][0].getAbsolutePath().lastIndexOf('.');
					
					if (outputOptionCB[1] || outputOptionCB[2])
					{
						if (inputFileNum > 1) progDialog.setStatus("Generating Group-Only Input File #" + (currQueue+1) + "/" + inputFileNum);
						else progDialog.setStatus("Generating Group-Only Input");
						inputArray[currQueue][1] = new File(inputArray[currQueue][0].getAbsolutePath().substring(0, extPlace) + " All Group Only.txt");
						fileOut = new FileOutputStream(inputArray[currQueue][1], false);
						filePrint = new PrintStream(fileOut);
						
						readFile = new FileReader(inputArray[currQueue][0]); 
						scanFile = new Scanner(readFile);
						scanFile.useDelimiter(delimiter);
					
						infName = "dj*Ffhfhf12#@1"; 	// This is a random string which is hopefully not somebody's name

						do
						{
							if (scanFile.hasNextLine()) 
							{
								infLine = scanFile.nextLine();
								infLine = infLine.replaceAll(pattern, "");
								// Blank lines are skipped, as analyze skips them.
								if (infLine.trim().compareTo("") == 0) continue;
								// Tokens use the delimiter; the first token is the line type, and
								// only an exact "I", "i", "G" or "g" counts.
								scanToken = new Scanner(infLine);
								scanToken.useDelimiter(delimiter);
								infCheck = scanToken.next();
								if (infCheck.equals("i") || infCheck.equals("I"))
								{
									do infName = scanToken.next(); while (infName.equals(""));
									infLineStore = infLine;
									writeInfLine = false;
								}
								if (infCheck.equals("g") || infCheck.equals("G")) if (isNamedIn(infLine, infName))
								{
									if (!writeInfLine)
									{
										filePrint.println(infLineStore);
										writeInfLine = true;
									}
									filePrint.println(infLine);
								}
							}
						} while (scanFile.hasNextLine() && !isCancelled());
						filePrint.close();
						scanFile.close();
						
						if (outputOptionCB[2])
						{
							if (inputFileNum > 1) progDialog.setStatus("Generating Directed-Only Input File #" + (currQueue+1) + "/" + inputFileNum);
							else progDialog.setStatus("Generating Directed-Only Input");
							inputArray[currQueue][2] = new File(inputArray[currQueue][0].getAbsolutePath().substring(0, extPlace) + " All Directed.txt");
							fileOut = new FileOutputStream(inputArray[currQueue][2], false);
							filePrint = new PrintStream(fileOut);
							
							readFile = new FileReader(inputArray[currQueue][1]); 
							scanFile = new Scanner(readFile);
							
							do
							{
								if (scanFile.hasNextLine()) 
								{
									infLine = scanFile.nextLine();
									infLine = infLine.replaceAll(pattern, "");
									scanToken = new Scanner(infLine);
									scanToken.useDelimiter(delimiter);
									infCheck = scanToken.next();
									if (infCheck.equals("i") || infCheck.equals("I"))
									{
										do infName = scanToken.next(); while (infName.equals(""));
										filePrint.println(infLine);
									}
									// Each group line becomes one "G informant other" line per
									// other name; the empty tokens of a run of delimiters are not
									// names. Example: after "I A", "G A B C" yields "G A B" and
									// "G A C".
									if (infCheck.equals("g") || infCheck.equals("G")) while (scanToken.hasNext())
									{
										textToken = scanToken.next();
										if (!textToken.equals(infName) && !textToken.equals(""))
										{
											filePrint.println("G" + delimiter + infName + delimiter + textToken);	
										}
									}
								}
							} while (scanFile.hasNextLine() && !isCancelled());
							filePrint.close();
							scanFile.close();
							
							// When option 1 is off, the group-only file was only an intermediate.
							if (outputOptionCB[1] == false) inputArray[currQueue][1].delete();
						}
					}
					
					// Variants 3 to 5 depend on a list of informants made in a first pass over the
					// input. The Inf Only file is then written from the input, and Inf Group and
					// Inf Directed are chained from it.
					if (outputOptionCB[3] || outputOptionCB[4] || outputOptionCB[5])
					{
						if (inputFileNum > 1) progDialog.setStatus("Generating Informant-Only Input File #" + (currQueue+1) + "/" + inputFileNum);
						else progDialog.setStatus("Generating Informant-Only Input");
						readFile = new FileReader(inputArray[currQueue][0]); 
						scanFile = new Scanner(readFile);
						while (scanFile.hasNextLine())
						{
							infLine = scanFile.nextLine();
							infLine = infLine.replaceAll(pattern, "");
							scanToken = new Scanner(infLine);
							scanToken.useDelimiter(delimiter);
							
							if (scanToken.hasNext())
							{
								infCheck = scanToken.next();
								
								// Collects informants whose whole name is one of the names of a group line that follows
								// them, up to the next line that is not a group line. Blank lines are skipped.
								while (infCheck.equals("I") || infCheck.equals("i"))
								{
									do infName = scanToken.next(); while (infName.equals(""));
									infCheck = "";
									Scanner scanGroup = scanToken;
									String lineType = "G";
			
									while (lineType.equals("G") || lineType.equals("g"))
									{
										if (isNamedIn(infCheck, infName))
										{
											informant = arrayIncrease(informant);
											informant[informant.length-1] = infName;
											break;
										}
										else if (scanFile.hasNextLine()) 
										{
											infCheck = scanFile.nextLine();
											infCheck = infCheck.replaceAll(pattern, "");
											// Blank lines are skipped without ending the block.
											if (infCheck.trim().compareTo("") == 0) continue;
											scanGroup = new Scanner(infCheck);
											scanGroup.useDelimiter(delimiter);
											lineType = scanGroup.next();
										}
										else break;
									}
									// An "I" line that ended the scan starts the next informant.
									scanToken = scanGroup;
									infCheck = lineType;
								}
							}
							if (!scanFile.hasNextLine()) break;
							if (isCancelled()) break;
						}
						scanFile.close();
						
						inputArray[currQueue][3] = new File(inputArray[currQueue][0].getAbsolutePath().substring(0, extPlace) + " Inf Only.txt");
						fileOut = new FileOutputStream(inputArray[currQueue][3], false);
						filePrint = new PrintStream(fileOut);
						
						readFile = new FileReader(inputArray[currQueue][0]); 
						scanFile = new Scanner(readFile);

						// Writes the group lines reduced to the collected informants
						do
						{
							infName = "";
							if (!writeInfLine) infLineWrite = "";
							int nameNum = 0;
							// An empty input file throws NoSuchElementException at this read, and
							// the row's catch reports it.
							infLine = scanFile.nextLine();
							infLine = infLine.replaceAll(pattern, "");
							scanToken = new Scanner(infLine);
							scanToken.useDelimiter(delimiter);
							if (scanToken.hasNext())
							{
								
								infCheck = scanToken.next();
								
								// Consumes one token per pass; when the tokens run out, the
								// collected names are written if at least two were found, and the
								// loop ends.
								while (infCheck.equals("g") || infCheck.equals("G") || infCheck.equals("i") || infCheck.equals("I"))
								{
									if (scanToken.hasNext())
									{
										textToken = scanToken.next();
										if (infCheck.equals("g") || infCheck.equals("G"))
										{
											for (int i = 0; i < informant.length; i++)
											{
												if (textToken.equals(informant[i]))
												{
													infName = infName + delimiter + textToken;
													nameNum++;
												}
											}
										}
										else if (infCheck.equals("i") || infCheck.equals("I"))
										{
											infLineWrite = "I" + delimiter + textToken;
											writeInfLine = true;
										}
									}
									else 
									{
										if (nameNum > 1) 
										{
											if (writeInfLine)
											{
												filePrint.println(infLineWrite);
												writeInfLine = false;
											}
											filePrint.println("G" + infName);
										}
										break;
									}
								}
							}
							if (!scanFile.hasNextLine()) break;
						} while (!isCancelled());
						filePrint.close();
						scanFile.close();
					

						if (outputOptionCB[4] || outputOptionCB[5])
						{
							if (inputFileNum > 1) progDialog.setStatus("Generating Informant-Only Input File #" + (currQueue+1) + "/" + inputFileNum);
							else progDialog.setStatus("Generating Informant-Only Input");
							checkGroupLine = false;
							inputArray[currQueue][4] = new File(inputArray[currQueue][0].getAbsolutePath().substring(0, extPlace) + " Inf Group.txt");
							fileOut = new FileOutputStream(inputArray[currQueue][4], false);
							filePrint = new PrintStream(fileOut);
							
							readFile = new FileReader(inputArray[currQueue][3]); 
							scanFile = new Scanner(readFile);
							scanFile.useDelimiter(delimiter);
							
							do
							{
								infCheck = "dj*Ffhfhf12#@1";		// This is a random string which is hopefully not somebody's name
								try
								{
									infLine = scanFile.nextLine();
									infLine = infLine.replaceAll(pattern, "");
									scanToken = new Scanner(infLine);
									scanToken.useDelimiter(delimiter);
									infCheck = scanToken.next();
								} catch (Exception e){e.printStackTrace();}
								if (infCheck.equals("i") || infCheck.equals("I"))
								{
									infName = scanToken.next();
									checkGroupLine = false;
									for (int i = 0; i < informant.length; i++) 
									{
										if (infName.equals(informant[i]))
										{
											checkGroupLine = true;
											writeInfLine = true;
											break;
										}
									}
								}
								if (infCheck.equals("g") || infCheck.equals("G")) if (checkGroupLine)
									if (isNamedIn(infLine, infName))
								{
									if (writeInfLine)
									{
										filePrint.println("I" + delimiter + infName);
										writeInfLine = false;
									}
									filePrint.println(infLine);
								}
							} while (scanFile.hasNextLine() && !isCancelled());
							filePrint.close();
							scanFile.close();
							
							// Inf Directed is built from Inf Group, with the same pair expansion
							// as All Directed.
							if (outputOptionCB[5])
							{
								inputArray[currQueue][5] = new File(inputArray[currQueue][0].getAbsolutePath().substring(0, extPlace) + " Inf Directed.txt");
								fileOut = new FileOutputStream(inputArray[currQueue][5], false);
								filePrint = new PrintStream(fileOut);
								
								readFile = new FileReader(inputArray[currQueue][4]); 
								scanFile = new Scanner(readFile);
								
								do
								{
									if (scanFile.hasNextLine()) 
									{
										infLine = scanFile.nextLine();
										infLine = infLine.replaceAll(pattern, "");
										scanToken = new Scanner(infLine);
										scanToken.useDelimiter(delimiter);
										infCheck = scanToken.next();
										if (infCheck.equals("i") || infCheck.equals("I"))
										{
											infName = scanToken.next();
											filePrint.println(infLine);
										}
										if (infCheck.equals("g") || infCheck.equals("G")) while (scanToken.hasNext())
										{
											textToken = scanToken.next();
											if (!textToken.equals(infName) && !textToken.equals(""))
											{
												filePrint.println("G" + delimiter + infName + delimiter + textToken);	
											}
										}
									}
								} while (scanFile.hasNextLine() && !isCancelled());	
								filePrint.close();
								scanFile.close();
							}
							// Inf Only and Inf Group are removed when they were only
							// intermediates.
							if (!outputOptionCB[3]) inputArray[currQueue][3].delete();
							if (!outputOptionCB[4]) inputArray[currQueue][4].delete();
						}
					}
					
					// anaNum is the highest selected variant index and bounds the loop. Example:
					// with options 0 and 3 on, anaNum is 3, and variants 1 and 2 are skipped.
					int anaNum = -1;
					if (outputOptionCB[0]) anaNum = 0;
					if (outputOptionCB[1]) anaNum = 1;
					if (outputOptionCB[2]) anaNum = 2;
					if (outputOptionCB[3]) anaNum = 3;
					if (outputOptionCB[4]) anaNum = 4;
					if (outputOptionCB[5]) anaNum = 5;
					groupAvgQuantTitle = "";
					for (int i = 0; i <= anaNum; i++)
					{
						// Skips a variant that is not selected, and skips every variant when none
						// of the matrix or test outputs 6 to 12 and 14 to 18 is on.
						if (!ifCBSel(6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18) || !outputOptionCB[i]) continue;
						// Variants 2 and 5 hold directed pair lines, so they are analyzed with
						// selfBroken true; the others are analyzed as undirected groups. Column 0
						// is the input itself.
						if (i == 0 && outputOptionCB[0] || i == 1 && outputOptionCB[1] || i == 3 && outputOptionCB[3] || i == 4 && outputOptionCB[4]) analyze(inputArray[currQueue][i], false, currQueue);
						else if (i == 2 && outputOptionCB[2] || i == 5 && outputOptionCB[5]) analyze(inputArray[currQueue][i], true, currQueue);
						
						// The attribute file is read after analyze, because attArray rows follow
						// the nominee order that analyze has just built in memberArray.
						if (outputOptions.avgFile != null)
						{
							File attFile = outputOptions.avgFile;
							FileReader attFR = new FileReader(attFile);
							Scanner attScanLine = new Scanner(attFR);
							
							// Example: a header "Name,Age,Height" has three fields, so attColNum
							// becomes 2.
							attColNum = 0;
							if (attScanLine.hasNextLine())
							{
								attTop = attScanLine.nextLine();
								attTop = attTop.replaceAll(pattern, "");
								attScanToken = new Scanner(attTop);
								attScanToken.useDelimiter(",");
								while (attScanToken.hasNext())
								{
									attScanToken.next();
									attColNum++;
								}
								attColNum--;
								
								attScanToken = new Scanner(attTop);
								attScanToken.useDelimiter(",");
								attArray = new double[anaCurrArray[1]][attColNum];
								attArrayString = new String[anaCurrArray[1]][attColNum];
								// Fresh for each variant, so the test slots summed below start at
								// zero for each variant.
								attAvgArray = new double[anaCurrArray[1]][12][attColNum];
								
								for (int it = 0; it < attColNum; it++)
								{
									// Every row starts blank and is overwritten only if its
									// nominee is in the file. The group average outputs skip a
									// column unless the first nominee has a number in it, since
									// they test attArray[0].
									for (int w = 0; w < anaCurrArray[1]; w++) attArray[w][it] = attBlank;
									attArrayString[0][it] = "attBlank";
								}
								
								String attName, attToken = "ZZZ";
								// The attribute file is rescanned from the top once per
								// memberArray slot, memberAmnt times in all. A nominee missing
								// from the file keeps attBlank in every column. A non-numeric
								// value leaves attBlank in place and is kept as text in
								// attArrayString. Each scan closes the one before it.
								for (int w = 0; w < memberArray.length; w++)
								{
									attScanLine.close();
									attScanLine = new Scanner(attFile);
									if (attScanLine.hasNextLine()) attScanLine.nextLine();
									while (attScanLine.hasNextLine())
									{
										if (attScanLine.hasNextLine())
										{
											String attLine = attScanLine.nextLine();
											attLine = attLine.replaceAll(pattern, "");
											if (attLine.trim().compareTo("") == 0) continue;
											attScanToken = new Scanner(attLine);
											attScanToken.useDelimiter(",");
											attName = attScanToken.next();
											// A match fills the nominee's row from the line's
											// remaining fields, in header order; a later matching
											// line overwrites an earlier one.
											if (attName.equals(memberArray[w]) || attName.equals("\"" + memberArray[w] + "\""))
											{				
												for (int w1 = 0; w1 < attColNum; w1++)
												{
													try
													{
														attToken = attScanToken.next();
														// Example with three attribute columns: "B,12,,x"
														// gives 12, then blank, then blank again with "x"
														// kept as text.
														if (attToken.length() > 0) attArray[w][w1] = Float.parseFloat(attToken);
														else attArray[w][w1] = attBlank;
													} catch (NoSuchElementException NSEE){attArray[w][w1] = attBlank;}
													catch (NumberFormatException NFE){attArrayString[w][w1] = attToken;}
												}
											}
										}
									}
								}
							}	
							attScanLine.close();
						}
						// Builds the header for this variant's tables and opens its Group Avg.csv.
						// The header is the first header field, then each attribute name whose
						// column the first nominee has a value in. Example: header
						// "Name,Age,Height", with the first nominee lacking Height, gives
						// "Name,Age".
						if (outputOptions.avgFile != null && ifCBSel(25))
						{
							attScanToken = new Scanner(attTop);
							attScanToken.useDelimiter(",");
							groupAvgQuantTitle = attScanToken.next();
							for (int var = 0; var < attColNum; var++)
							{
								if (attScanToken.hasNext())
								{
									if (attArray[0][var] != attBlank) groupAvgQuantTitle += "," + attScanToken.next();
									else attScanToken.next();
								}
							}
							if (ifCBSel(25))
							{
								extPlace = inputArray[currQueue][i].getAbsolutePath().lastIndexOf('.');
								// Each variant gets its own file, and the previous stream is
								// closed, so the end-of-run tables go to the file opened last.
								outputAvgF = new File(inputArray[currQueue][i].getAbsolutePath().substring(0, extPlace) + " Group Avg.csv");
								if (filePrintAvg != null) filePrintAvg.close();
								filePrintAvg = new PrintStream(new FileOutputStream(outputAvgF, false));
							}
						}
						
						// COOCnumArray[n] is column n's total in freqArray, the nominee's
						// co-occurrences with all others; nArray[n] is its number of distinct
						// partners. Example: groups "g A B C" and "g A B" give A 3 and 2, B 3 and
						// 2, C 2 and 2. Five spare entries pad both arrays.
						int COOCnumArray[] = new int[anaCurrArray[1] + 5];
						int nArray[] = new int[anaCurrArray[1] + 5];
						for (int n = 0; n < anaCurrArray[1]; n++) for (int m = 0; m < anaCurrArray[1]; m++)
						{
							COOCnumArray[n] += freqArray[m][n];
							if (freqArray[m][n] > 0) nArray[n]++;
						}
						
						// Output.csv for this variant holds every selected matrix in turn, each
						// with a header row of nominee names and one row per nominee, with
						// diagonal cells left empty. The running example uses groups "g A B C" and
						// "g A B", so totalNoms is 8, A and B are each in 2 groups, and C is in 1.
						if (ifCBSel(6, 7, 8, 9, 10, 11, 12))
						{
							extPlace = inputArray[currQueue][i].getAbsolutePath().lastIndexOf('.');
							outputF = new File(inputArray[currQueue][i].getAbsolutePath().substring(0,extPlace) + " Output.csv");
							fileOut = new FileOutputStream(outputF, false);
							filePrint = new PrintStream(fileOut);
							filePrint.println("NetJaws 7.7 Output\nFile Created: " + new Date() + '\n');
	
							// Column sums of one matrix's printed cells, used for its Sum row.
							float sumArray[] = new float[anaCurrArray[1] + 5];
	
							// Raw counts; every off-diagonal cell also feeds the group average
							// weights.
							if (ifCBSel(6)) // Co-occurrences
							{
								filePrint.println("Co-occurrences");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r)
										{
											filePrint.print("," + freqArray[f][r]);
											calcGroupAvg(25, 26, f, r, freqArray);
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								// Option 13 adds summary rows per column. In the example, A's
								// column gives Sum 3, P(Col) 3/8 = 0.375, Mean w/ 0's 3/2 = 1.5,
								// Mean w/o 0's 3/2 = 1.5, Number of Groups 2 and Co-Nominees/Group
								// 3/2 = 1.5. A column with no partners gives NaN wherever it
								// divides by its zero partner count.
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									for (int f = 0; f < anaCurrArray[1]; f++)
									{
										filePrint.print("," + COOCnumArray[f]);
									}
									filePrint.println();
									filePrint.print("Percentage of Total: P(Col)");
									for (int f = 0; f < anaCurrArray[1]; f++)
									{
										filePrint.print("," + ((float) COOCnumArray[f]/totalNoms));
									}
									filePrint.println();
									filePrint.print("Mean w/ 0's");
									for (int f = 0; f < anaCurrArray[1]; f++)
									{
										filePrint.print("," + ((float) COOCnumArray[f]/(anaCurrArray[1]-1)));
									}
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++)
									{
										filePrint.print("," + ((float) COOCnumArray[f]/nArray[f]));
									}
									filePrint.println();
									filePrint.print("Number of Groups");
									for (int f = 0; f < anaCurrArray[1]; f++)
									{
										filePrint.print("," + memberGroupArray[f]);
									}	
									filePrint.println();
									filePrint.print("Number of Co-Nominees/Group");
									for (int f = 0; f < anaCurrArray[1]; f++)
									{
										float pCol = ((float) COOCnumArray[f]/memberGroupArray[f]);
										filePrint.print("," + pCol);
									}	
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Co-Occurrence Matrix", 0);
							}
							// P(Col|Row) is the row's count divided by the row nominee's total
							// co-occurrences, so each row with partners sums to 1. Example: row A
							// gives B 2/3 = 0.6667 and C 1/3 = 0.3333. This matrix and the later
							// derived ones are not written for the directed variants 2 and 5.
							if (ifCBSel(7) && i != 2 && i!= 5) // Co-occurrence conditional probabilities
							{
								filePrint.println("Co-occurrence Conditional Probabilities: P(Col|Row)");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r && COOCnumArray[f] > 0)
										{
											// The following lines print the actual conditional probability
											sumArray[r] += ((float) freqArray[f][r]/COOCnumArray[f]);
											filePrint.print("," + ((float) freqArray[f][r]/COOCnumArray[f]));
											calcGroupAvg(25, 26, f, r, ((float) freqArray[f][r]/COOCnumArray[f]));
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								// Percentage of Total divides each column sum by the sum of all
								// columns.
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									float sumTotal2 = 0;
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + sumArray[f]);
									filePrint.println();
									filePrint.print("Percentage of Total");
									for (int g = 0; g < anaCurrArray[1]; g++) sumTotal2 += sumArray[g];
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/sumTotal2));
									filePrint.println();
									filePrint.print("Mean w/ 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(anaCurrArray[1]-1)));
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(nArray[f])));
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Co-Occurrence Conditional Probabilities", 0);
							}
							// Each matrix's Sum row starts from zero.
							for (int f = 0; f < sumArray.length; f++) sumArray[f] = 0;
							// Difference P(Col|Row) - P(Col), where P(Col) is the column nominee's
							// total over totalNoms. Example: P(B|A) 0.6667 minus 3/8 gives 0.2917.
							if (ifCBSel(23) && i != 2 && i!= 5) // Subtraction
							{
								filePrint.println("Co-occurrence Conditional Differences: P(Col|Row) - P(Col)");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r && COOCnumArray[f] > 0 && COOCnumArray[r] > 0)
										{
											// The following lines print the actual subtraction
											sumArray[r] += ((float) freqArray[f][r]/COOCnumArray[f]-(float) COOCnumArray[r]/totalNoms);
											filePrint.print("," + ((float) freqArray[f][r]/COOCnumArray[f]-(float) COOCnumArray[r]/totalNoms));
											calcGroupAvg(25, 26, f, r, ((float) freqArray[f][r]/COOCnumArray[f]-(float) COOCnumArray[r]/totalNoms));
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									float sumTotal2 = 0;
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + sumArray[f]);
									filePrint.println();
									filePrint.print("Percentage of Total");
									for (int g = 0; g < anaCurrArray[1]; g++) sumTotal2 += sumArray[g];
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/sumTotal2));
									filePrint.println();
									filePrint.print("Mean w/ 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(anaCurrArray[1]-1)));
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(nArray[f])));
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Co-Occurrence Conditional Differences", 0);
							}
							for (int f = 0; f < sumArray.length; f++) sumArray[f] = 0;
							// Ratio P(Col|Row)/P(Col); for A and B, 0.6667 / 0.375 = 1.778.
							if (ifCBSel(8) && i != 2 && i!= 5) // Division
							{
								filePrint.println("Co-occurrence Conditional Ratios: P(Col|Row)/P(Col)");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r && COOCnumArray[f] > 0 && COOCnumArray[r] > 0)
										{
											// The following lines print the actual division
											sumArray[r] += ((float) freqArray[f][r]/COOCnumArray[f]/((float) COOCnumArray[r]/totalNoms));
											filePrint.print("," + ((float) freqArray[f][r]/COOCnumArray[f]/((float) COOCnumArray[r]/totalNoms)));
											calcGroupAvg(25, 26, f, r, ((float) freqArray[f][r]/COOCnumArray[f]/((float) COOCnumArray[r]/totalNoms)));
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									float sumTotal2 = 0;
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + sumArray[f]);
									filePrint.println();
									filePrint.print("Percentage of Total");
									for (int g = 0; g < anaCurrArray[1]; g++) sumTotal2 += sumArray[g];
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/sumTotal2));
									filePrint.println();
									filePrint.print("Mean w/ 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(anaCurrArray[1]-1)));
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(nArray[f])));
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Co-Occurrence Conditional Ratios", 0);
							}
							for (int f = 0; f < sumArray.length; f++) sumArray[f] = 0;
							// For a non-zero count, P(Col|Row)/P(Row|Col) reduces to the column
							// total over the row total: A then C gives (1/3)/(1/2) = 0.6667. Zero
							// counts leave the cell empty. This matrix's summary rows have no Mean
							// w/ 0's.
							if (ifCBSel(9) && i != 2 && i!= 5) // Proportion
							{
								filePrint.println("Co-occurrence Conditional Proportions: P(Col|Row)/P(Row|Col)");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r && COOCnumArray[f] > 0 && freqArray[f][r] > 0)
										{
											// The following lines print the actual proportion
											sumArray[r] += ((float) freqArray[f][r]/COOCnumArray[f]/((float) freqArray[f][r]/COOCnumArray[r]));
											filePrint.print("," + ((float) freqArray[f][r]/COOCnumArray[f]/((float) freqArray[f][r]/COOCnumArray[r])));
											calcGroupAvg(25, 26, f, r, ((float) freqArray[f][r]/COOCnumArray[f]/((float) freqArray[f][r]/COOCnumArray[r])));
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									float sumTotal2 = 0;
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + sumArray[f]);
									filePrint.println();
									filePrint.print("Percentage of Total");
									for (int g = 0; g < anaCurrArray[1]; g++) sumTotal2 += sumArray[g];
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/sumTotal2));
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/nArray[f]));
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Co-Occurrence Conditional Proportions", 0);
							}
							// Group conditional probability: the pair's count over the number of
							// groups the row nominee was in. Example: row A gives B 2/2 = 1 and C
							// 1/2 = 0.5.
							if (ifCBSel(10) && i != 2 && i!= 5) // Nominee conditional probabilities
							{
								filePrint.println("Group Conditional Probabilities: P(Col|Row)");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r  && memberGroupArray[f] > 0)
										{
											// The following lines print the actual conditional probability
											sumArray[r] += ((float) freqArray[f][r]/memberGroupArray[f]);
											filePrint.print("," + ((float) freqArray[f][r]/memberGroupArray[f]));
											calcGroupAvg(25, 26, f, r, ((float) freqArray[f][r]/memberGroupArray[f]));
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									float sumTotal2 = 0;
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + sumArray[f]);
									filePrint.println();
									filePrint.print("Percentage of Total");
									for (int g = 0; g < anaCurrArray[1]; g++) sumTotal2 += sumArray[g];
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/sumTotal2));
									filePrint.println();
									filePrint.print("Mean w/ 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(anaCurrArray[1]-1)));
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/nArray[f]));
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Group Conditional Probabilities", 0);
							}
							for (int f = 0; f < sumArray.length; f++) sumArray[f] = 0;
							// Subtracts the column nominee's group count over totalNoms. Example:
							// P(C|A) 0.5 minus 1/8 gives 0.375. Only the column's group count is
							// tested for zero.
							if (ifCBSel(24) && i != 2 && i!= 5) // Subtraction
							{
								filePrint.println("Group Conditional Differences: P(Col|Row) - P(Col)");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r && memberGroupArray[r] > 0)
										{
											// The following lines print the actual subtraction
											sumArray[r] += ((float) freqArray[f][r]/memberGroupArray[f]-(float) memberGroupArray[r]/totalNoms);
											filePrint.print("," + ((float) freqArray[f][r]/memberGroupArray[f]-(float) memberGroupArray[r]/totalNoms));
											calcGroupAvg(25, 26, f, r, ((float) freqArray[f][r]/memberGroupArray[f]-(float) memberGroupArray[r]/totalNoms));
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									float sumTotal2 = 0;
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + sumArray[f]);
									filePrint.println();
									filePrint.print("Percentage of Total");
									for (int g = 0; g < anaCurrArray[1]; g++) sumTotal2 += sumArray[g];
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/sumTotal2));
									filePrint.println();
									filePrint.print("Mean w/ 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(anaCurrArray[1]-1)));
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(nArray[f])));
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Group Conditional Differences", 0);
							}
							for (int f = 0; f < sumArray.length; f++) sumArray[f] = 0;
							// Divides by the same column term; for A then C, 0.5 / (1/8) = 4.
							if (ifCBSel(11) && i != 2 && i!= 5) // Division
							{
								filePrint.println("Group Conditional Ratios: P(Col|Row)/P(Col)");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r && memberGroupArray[r] > 0)
										{
											// The following lines print the actual division
											sumArray[r] += ((float) freqArray[f][r]/memberGroupArray[f]/((float) memberGroupArray[r]/totalNoms));
											filePrint.print("," + ((float) freqArray[f][r]/memberGroupArray[f]/((float) memberGroupArray[r]/totalNoms)));
											calcGroupAvg(25, 26, f, r, ((float) freqArray[f][r]/memberGroupArray[f]/((float) memberGroupArray[r]/totalNoms)));
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									float sumTotal2 = 0;
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + sumArray[f]);
									filePrint.println();
									filePrint.print("Percentage of Total");
									for (int g = 0; g < anaCurrArray[1]; g++) sumTotal2 += sumArray[g];
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/sumTotal2));
									filePrint.println();
									filePrint.print("Mean w/ 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(anaCurrArray[1]-1)));
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(nArray[f])));
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Group Conditional Ratios", 0);
							}
							for (int f = 0; f < sumArray.length; f++) sumArray[f] = 0;
							// For a non-zero count this reduces to the column's group count over
							// the row's; A then C gives 1/2 = 0.5.
							if (ifCBSel(12) && i != 2 && i!= 5) // Proportion
							{
								filePrint.println("Group Conditional Proportions: P(Col|Row)/P(Row|Col)");
								
								for (int t = 0; t < anaCurrArray[1]; t++) filePrint.print("," + memberArray[t]);
								filePrint.println();
								for (int f = 0; f < anaCurrArray[1]; f++)
								{
									for (int r = 0; r < anaCurrArray[1]; r++) 
									{
										if (r  == 0) filePrint.print(memberArray[f]);
										if (f != r && memberGroupArray[f] > 0 && freqArray[f][r] > 0)
										{
											// The following lines print the actual proportion
											sumArray[r] += ((float) freqArray[f][r]/memberGroupArray[f]/((float) freqArray[f][r]/memberGroupArray[r]));
											filePrint.print("," + ((float) freqArray[f][r]/memberGroupArray[f]/((float) freqArray[f][r]/memberGroupArray[r])));
											calcGroupAvg(25, 26, f, r, ((float) freqArray[f][r]/memberGroupArray[f]/((float) freqArray[f][r]/memberGroupArray[r])));
										}
										else filePrint.print(",");
									}
									filePrint.println();
								}
								if (ifCBSel(13))
								{
									filePrint.println();
									filePrint.print("Sum");
									float sumTotal2 = 0;
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + sumArray[f]);
									filePrint.println();
									filePrint.print("Percentage of Total");
									for (int g = 0; g < anaCurrArray[1]; g++) sumTotal2 += sumArray[g];
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/sumTotal2));
									filePrint.println();
									filePrint.print("Mean w/ 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(anaCurrArray[1]-1)));
									filePrint.println();
									filePrint.print("Mean w/o 0's");
									for (int f = 0; f < anaCurrArray[1]; f++) filePrint.print("," + (sumArray[f]/(nArray[f])));
									filePrint.println();
								}
								filePrint.println();
								outputGroupAvg("Group Conditional Proportions", 0);
							}
							filePrint.close();
							// Making viewable output CSV done here
						}
						// Significant.csv collects up to six tables. Each is first written to its
						// own scratch file, named relative to the working directory, then copied
						// into this file in a fixed order and deleted. binomChoice and
						// fisherChoice carry each cell's verdict of -1, 0 or 1 to the combined
						// tables.
						if (ifCBSel(14, 15, 16, 17, 18))
						{
							// Printing binomial and Fisher test stats here
							extPlace = inputArray[currQueue][i].getAbsolutePath().lastIndexOf('.');
							outputF = new File(inputArray[currQueue][i].getAbsolutePath().substring(0,extPlace) + " Significant.csv");
							fileOut = new FileOutputStream(outputF, false);
							filePrint = new PrintStream(fileOut);
							int binomChoice = 0;
							int fisherChoice = 0;
							int coocChoice = 0;
							// Tie counters. Row 0 is for binomial and row 1 for Fisher, counting
							// links, avoidances and non-ties. Row 3 is for the table that accepts
							// disagreement, counting agreements, disagreements and direction
							// conflicts. Row 4 is for the table that rejects disagreement,
							// counting agreements and disagreements.
							int[][] tieArray = new int[12][3];
							File fileB = new File("Binomial.csv");
							File fileF = new File("Fisher.csv");
							File fileBI = new File("Binomial Significant.csv");
							File fileFI = new File("Fisher Significant.csv");
							File fileBFA = new File("Binomial-Fisher Agree.csv");
							File fileBFR = new File("Binomial-Fisher Reject.csv");
							
							PrintStream filePrintB = new PrintStream(new FileOutputStream(fileB, false));
							PrintStream filePrintF = new PrintStream(new FileOutputStream(fileF, false));
							PrintStream filePrintBI = new PrintStream(new FileOutputStream(fileBI, false));
							PrintStream filePrintFI = new PrintStream(new FileOutputStream(fileFI, false));
							PrintStream filePrintBFA = new PrintStream(new FileOutputStream(fileBFA, false));
							PrintStream filePrintBFR = new PrintStream(new FileOutputStream(fileBFR, false));
							
							
							coocCV[0] = -2;
							coocCV[1] = Integer.MAX_VALUE;
							// Option 16 applies the typed co-occurrence limits and names them in
							// the table titles; without it the limits keep their defaults and
							// every count passes.
							if (ifCBSel(16))
							{
								filePrintB.print("Binomial z-Test Statistics");
								if (ifCBSel(29)) filePrintF.print("Fisher's Exact Test: Significance (Test Stat)");
								else filePrintF.print("Fisher's Exact Test");
								filePrintBI.print("Binomial z-Test, Significant");
								filePrintFI.print("Fisher's Exact Test, Significant");
								try
								{
									// A blank or non-numeric value throws here and leaves that
									// limit off.
									if (Integer.parseInt(outputOptionCV[4]) > 0)
									{
										coocCV[0] = Integer.parseInt(outputOptionCV[4]);
										filePrintB.print("- Min Co-ocurrence: " + coocCV[0]);
										filePrintF.print("- Min Co-ocurrence: " + coocCV[0]);
										filePrintBI.print("- Min Co-ocurrence: " + coocCV[0]);
										filePrintFI.print("- Min Co-ocurrence: " + coocCV[0]);
									}
								} catch (Exception e) {}
								try
								{
									if (Integer.parseInt(outputOptionCV[5]) > 0)
									{
										coocCV[1] = Integer.parseInt(outputOptionCV[5]);
										filePrintB.print("- Max Co-ocurrence: " + coocCV[1]);
										filePrintF.print("- Max Co-ocurrence: " + coocCV[1]);
										filePrintBI.print("- Max Co-ocurrence: " + coocCV[1]);
										filePrintFI.print("- Max Co-ocurrence: " + coocCV[1]);
									}
								} catch (Exception e) {}
								filePrintB.print("\n");
								filePrintF.print("\n");
								filePrintBI.print("\n");
								filePrintFI.print("\n");
							}
							else
							{
								filePrintB.println("Binomial z-Test Statistics");
								filePrintF.println("Fisher's Exact Test");
								filePrintBI.println("Binomial z-Test, Significant");
								filePrintFI.println("Fisher's Exact Test, Significant");
							}
							filePrintBFA.println("Binomial z-Test & Fisher's Exact Significant - Accept Tie When Tests Disagree");
							filePrintBFR.println("Binomial z-Test & Fisher's Exact Significant - Reject Tie When Tests Disagree");
							
							for (int t = 0; t < anaCurrArray[1]; t++)
							{
								filePrintB.print("," + memberArray[t]);
							}
							filePrintB.println();
							for (int t = 0; t < anaCurrArray[1]; t++)
							{
								filePrintF.print("," + memberArray[t]);
							}
							filePrintF.println();
							for (int t = 0; t < anaCurrArray[1]; t++)
							{
								filePrintBI.print("," + memberArray[t]);
							}
							filePrintBI.println();
							for (int t = 0; t < anaCurrArray[1]; t++)
							{
								filePrintFI.print("," + memberArray[t]);
							}
							filePrintFI.println();
							for (int t = 0; t < anaCurrArray[1]; t++)
							{
								filePrintBFA.print("," + memberArray[t]);
							}
							filePrintBFA.println();
							for (int t = 0; t < anaCurrArray[1]; t++)
							{
								filePrintBFR.print("," + memberArray[t]);
							}
							filePrintBFR.println();
							
							// Each cell (f, r) is visited once per table, so each unordered pair
							// is counted twice in tieArray.
							for (int f = 0; f < anaCurrArray[1]; f++)
							{
								for (int r = 0; r < anaCurrArray[1]; r++) 
								{
									if (ifCBSel(14))
									{
										if (r  == 0) 
										{
											filePrintB.print(memberArray[f]);
											filePrintBI.print(memberArray[f]);
										}
										// Binomial z is (P(Col|Row) - p) / sqrt(p(1-p)(1-q)/n).
										// Here P(Col|Row) is the pair count over the row's group
										// count n, p is the column's group count over groupAmnt,
										// and q is the row's group count over groupAmnt. Example:
										// groupAmnt 10, row in 4 groups, column in 5, together in
										// 3 gives (0.75 - 0.5) / sqrt(0.5 * 0.5 * 0.6 / 4) =
										// 1.291.
										if (f != r && memberGroupArray[f] > 0)
										{
											// The following lines print the actual binomial test stat
											double binom = (((float) freqArray[f][r]/memberGroupArray[f]-(float) memberGroupArray[r]/groupAmnt))/Math.sqrt((float) memberGroupArray[r]/groupAmnt*(1-(float) memberGroupArray[r]/groupAmnt)*(1-(float) memberGroupArray[f]/groupAmnt)/memberGroupArray[f]);
											filePrintB.print("," + binom);
											// The z value also feeds slots 0 and 1 of the column
											// nominee's group averages.
											calcGroupAvg(25, 27, f, r, 0, (float) binom);
											
											try
											{
			    											// Avoidance is tested first, so a value meeting both
			    											// cutoffs counts as avoidance; both tests need the
			    											// count strictly inside the coocCV limits. A blank
			    											// cutoff skips its test. A non-numeric cutoff
			    											// throws, the trace is printed, and that cell of the
			    											// significant table gets nothing.
			    											if (!outputOptionCV[0].equals("") && Float.valueOf(outputOptionCV[0].trim()).floatValue() >= binom && freqArray[f][r] > coocCV[0] && freqArray[f][r] < coocCV[1])
			    											{
												filePrintBI.print(",-1");
												binomChoice = -1;
												tieArray[0][1]++;
												}
			    											else if (!outputOptionCV[1].equals("") && Float.valueOf(outputOptionCV[1].trim()).floatValue() <= binom && freqArray[f][r] > coocCV[0] && freqArray[f][r] < coocCV[1])
			    											{
												filePrintBI.print(",1");
												binomChoice = 1;
												tieArray[0][0]++;
												
												// A link adds the row nominee's attributes to slots
												// 4 and 5 of the column nominee with weight 1,
												// giving the mean attribute of the nominees linked
												// to it.
												for (int it = 0; it < attColNum && ifCBSel(25) && ifCBSel(28); it++)
												{
													if (attArray[f][it] == attBlank) continue;
													attAvgArray[r][4][it] += attArray[f][it];
													attAvgArray[r][5][it] += 1;
												}
			    											}
			    											else 
			    											{
			    												filePrintBI.print(",0");
												binomChoice = 0;
												tieArray[0][2]++;
			    											}
			    										} catch (Exception e) {e.printStackTrace();}
										}
										else 
										{
											filePrintB.print(",");
											filePrintBI.print(",");
										}
									}
									if (ifCBSel(15))
									{
										if (r  == 0) 
										{
											filePrintF.print(memberArray[f]);
											filePrintFI.print(memberArray[f]);
										}
										if (f != r && memberGroupArray[f] > 0)
										{
											// The following lines print the actual Fisher test stat
											double fisher = (double) memberGroupArray[f]*memberGroupArray[r]/((double) groupAmnt*groupAmnt);
											// fisher is the product of the two nominees' shares of
											// groups, the chance that one group holds both if they
											// occur independently. Example: 10 groups with shares
											// 4/10 and 5/10 give 0.2.
											double fisherP;
											if (freqArray[f][r] == 0)
											{
												// With no shared groups, the value is (1 - fisher)
												// raised to the number of groups: 0.8 to the 10th
												// power is 0.1074.
												fisherP = Math.pow(1-fisher, groupAmnt);
												BigDecimal fisherDec3 = new BigDecimal(fisher);
												BigDecimal fisherPDec3 = new BigDecimal(fisherP);
												// new BigDecimal(double) keeps the exact binary
												// value, so ROUND_UP can lift a value just above a
												// tidy decimal: the double 0.2 lies slightly above
												// 0.2 and prints as 0.2001.
												fisherDec3 = fisherDec3.setScale(4, BigDecimal.ROUND_UP);
												fisherPDec3 = fisherPDec3.setScale(4, BigDecimal.ROUND_UP);
												if (ifCBSel(29)) filePrintF.print("," + fisherPDec3 + " (" + fisherDec3 + ")");
												else filePrintF.print("," + fisherP);
												calcGroupAvg(25, 27, f, r, 2, (float) fisherP);
											}
											else 
											{
							
												// For a non-zero count k out of N groups, this
												// evaluates sqrt(N / (6.28318 k (N - k))) * (N
												// fisher / k)^k * (N (1 - fisher) / (N - k))^(N -
												// k). Example: N 10, fisher 0.2 and k 3 give about
												// 0.208.
												fisherP = Math.sqrt(groupAmnt/(6.28318*freqArray[f][r]*(groupAmnt-freqArray[f][r])))
												*Math.pow(groupAmnt*fisher/freqArray[f][r], freqArray[f][r])
												*Math.pow(groupAmnt*(1-fisher)/(groupAmnt-freqArray[f][r]), groupAmnt-freqArray[f][r]);
												BigDecimal fisherDec3 = new BigDecimal(fisher);
												BigDecimal fisherPDec3 = new BigDecimal(fisherP);
												fisherDec3 = fisherDec3.setScale(4, BigDecimal.ROUND_UP);
												fisherPDec3 = fisherPDec3.setScale(4, BigDecimal.ROUND_UP);
												if (ifCBSel(29)) filePrintF.print("," + fisherPDec3 + " (" + fisherDec3 + ")");
												else filePrintF.print("," + fisherP);
												calcGroupAvg(25, 27, f, r, 2, (float) fisherP);
											}
											
											try
											{
												// The Fisher cutoffs read the other way round: a
												// value at or above the avoidance cutoff is -1, and
												// one at or below the link cutoff is 1. Avoidance is
												// tested first, with the same co-occurrence limits
												// and the same handling of blank or non-numeric
												// cutoffs as the binomial test.
												if (!outputOptionCV[3].equals("") && Float.valueOf(outputOptionCV[3].trim()).floatValue() <= fisherP && freqArray[f][r] > coocCV[0] && freqArray[f][r] < coocCV[1])
												{
													filePrintFI.print(",-1");
													fisherChoice = -1;
													tieArray[1][1]++;
												}
												else if (!outputOptionCV[2].equals("") && Float.valueOf(outputOptionCV[2].trim()).floatValue() >= fisherP && freqArray[f][r] > coocCV[0] && freqArray[f][r] < coocCV[1])
												{
													filePrintFI.print(",1");
													fisherChoice = 1;
													tieArray[1][0]++;
													
													// Fisher links feed slots 6 and 7 in the same way.
													for (int it = 0; it < attColNum && ifCBSel(25) && ifCBSel(28); it++)
													{
														if (attArray[f][it] == attBlank) continue;
														attAvgArray[r][6][it] += attArray[f][it];
														attAvgArray[r][7][it] += 1;
													}
												}
												else 
												{
													filePrintFI.print(",0");
													fisherChoice = 0;
													tieArray[1][2]++;
												}
											} catch (Exception e) {e.printStackTrace();}
										}
										else 
										{
											filePrintF.print(",");
											filePrintFI.print(",");
										}
									}
									
									// Combined table that accepts disagreement. Equal verdicts
									// print as they are; -1 against 1 prints " Direction!";
									// otherwise the sum prints, so a link from one test and a
									// non-tie from the other gives 1. Links found here feed slots
									// 8 and 9.
									if (ifCBSel(19))
									{
										if (r  == 0) filePrintBFA.print(memberArray[f]);
										if (f != r)
										{
											if (binomChoice == fisherChoice)
											{
												filePrintBFA.print("," + binomChoice);
												tieArray[3][0]++;
												
												for (int it = 0; it < attColNum && ifCBSel(25) && ifCBSel(28) && binomChoice == 1; it++)
												{
													if (attArray[f][it] == attBlank) continue;
													attAvgArray[r][8][it] += attArray[f][it];
													attAvgArray[r][9][it] += 1;
												}
											}
											else if (binomChoice != fisherChoice)
											{
												if (binomChoice+fisherChoice == 0) 
												{
													filePrintBFA.print(", Direction!");
													tieArray[3][2]++;
												}
												else 
												{
													filePrintBFA.print("," + (binomChoice+fisherChoice));
													tieArray[3][1]++;
													
													for (int it = 0; it < attColNum && ifCBSel(25) && ifCBSel(28) && binomChoice + fisherChoice == 1; it++)
													{
														if (attArray[f][it] == attBlank) continue;
														attAvgArray[r][8][it] += attArray[f][it];
														attAvgArray[r][9][it] += 1;
													}
												}
											}
										}
										else filePrintBFA.print(",");
									}
									
									// Combined table that rejects disagreement: equal verdicts
									// print as they are, any disagreement prints 0, and only
									// agreed links feed slots 10 and 11.
									if (ifCBSel(20))
									{
										if (r  == 0) filePrintBFR.print(memberArray[f]);
										if (f != r)
										{
											if (binomChoice == fisherChoice)
											{
												filePrintBFR.print("," + binomChoice);
												tieArray[4][0]++;
												
												for (int it = 0; it < attColNum && ifCBSel(25) && ifCBSel(28) && binomChoice > 0; it++)
												{
													if (attArray[f][it] == attBlank) continue;
													attAvgArray[r][10][it] += attArray[f][it];
													attAvgArray[r][11][it] += 1;
												}
											}
											else if (binomChoice != fisherChoice)
											{
												filePrintBFR.print(",0");
												tieArray[4][1]++;
											}
										}
										else filePrintBFR.print(",");
									}
								}
								filePrintB.println();
								filePrintF.println();
								filePrintBI.println();
								filePrintFI.println();
								filePrintBFA.println();
								filePrintBFR.println();
							}
							filePrintB.println();
							filePrintF.println();
							filePrintBI.println();
							filePrintFI.println();
							filePrintBFA.println();
							filePrintBFR.println();
							
							// Halving turns cell counts into pair counts: 6 link cells make 3
							// links. Link and avoidance lines appear only when their cutoff was
							// typed.
							if (ifCBSel(22))
							{
								if (outputOptionCV[1].length() > 0) filePrintBI.println("Number of Links: " + (tieArray[0][0]/2));
								if (outputOptionCV[0].length() > 0) filePrintBI.println("Number of Avoidances: " + (tieArray[0][1]/2));
								filePrintBI.println("Number of Non-Ties: " + (tieArray[0][2]/2));
								filePrintBI.println();
								
								if (outputOptionCV[2].length() > 0) filePrintFI.println("Number of Links: " + (tieArray[1][0]/2));
								if (outputOptionCV[3].length() > 0) filePrintFI.println("Number of Avoidances: " + (tieArray[1][1]/2));
								filePrintFI.println("Number of Non-Ties: " + (tieArray[1][2]/2));
								filePrintFI.println();
								
								filePrintBFA.println("Number of Agreements: " + (tieArray[3][0]/2));
								filePrintBFA.println("Number of Disagreements: " + (tieArray[3][1]/2));
								filePrintBFA.println("Number of Direction Errors: " + (tieArray[3][2]/2));
								filePrintBFA.println();
								filePrintBFR.println("Number of Agreements: " + (tieArray[4][0]/2));
								filePrintBFR.println("Number of Disagreements: " + (tieArray[4][1]/2));
								filePrintBFR.println();
							}
							
							filePrintB.close();
							filePrintF.close();
							filePrintBI.close();
							filePrintFI.close();
							filePrintBFA.close();
							filePrintBFR.close();
							
							// The scratch tables are copied in a fixed order, each only if its
							// options are on: binomial, Fisher, the two significant tables (which
							// also need option 17) and the two combined tables. All six scratch
							// files are then deleted.
							filePrint.println("NetJaws 7.77.0 Output\nFile Created: " + new Date() + '\n');
							copyFile(ifCBSel(14), fileB, filePrint);
							copyFile(ifCBSel(15), fileF, filePrint);
							copyFile(ifCBSel(14) && ifCBSel(17), fileBI, filePrint);
							copyFile(ifCBSel(15) && ifCBSel(17), fileFI, filePrint);
							copyFile(ifCBSel(19), fileBFA, filePrint);
							copyFile(ifCBSel(20), fileBFR, filePrint);
							filePrint.close();
							fileB.delete();
							fileF.delete();
							fileBI.delete();
							fileFI.delete();
							fileBFA.delete();
							fileBFR.delete();
							// Printing binomial and Fisher test stats done here
						}
					}
				} catch (Exception e) {e.printStackTrace();}
			}
			
			// If the user is calculating group averages of nominees, then group averages are 
			// calculated and printed to a file
			boolean firstCol = false;
			// After all rows, prints the test-based averages into the last Group Avg.csv opened,
			// using the attAvgArray of the last variant analyzed. b steps through the slot pairs
			// 0, 2, 4, 6, 8 and 10, and a pair is printed only when its test and average options
			// are on.
			for (int b = 0; b < 12 && ifCBSel(25) && outputOptions.avgFile != null && ifCBSel(14, 15, 17, 18, 19, 20) && ifCBSel(27, 28); b+=2)
			{
				if (!(b == 0 && ifCBSel(14) && ifCBSel(27)) && !(b == 2 && ifCBSel(15) && ifCBSel(27)) && !(b == 4 && ifCBSel(14) && ifCBSel(17) && ifCBSel(28)) && !(b == 6 && ifCBSel(15) && ifCBSel(17) && ifCBSel(28)) && !(b == 8 && ifCBSel(14) && ifCBSel(15) && ifCBSel(19) && ifCBSel(28)) && !(b == 10 && ifCBSel(14) && ifCBSel(15) && ifCBSel(20) && ifCBSel(28))) continue;
				
				if (b == 0 && ifCBSel(14) && ifCBSel(27)) filePrintAvg.print("Group Averages - Binomial Test Stat");
				else if (b == 2 && ifCBSel(15) && ifCBSel(27)) filePrintAvg.print("Group Averages - Fisher Test Stat");
				else if (b == 4 && ifCBSel(14) && ifCBSel(17) && ifCBSel(28)) filePrintAvg.print("Group Averages - Binomial Significant");
				else if (b == 6 && ifCBSel(15) && ifCBSel(17) && ifCBSel(28)) filePrintAvg.print("Group Averages - Fisher Significant");
				else if (b == 8 && ifCBSel(14) && ifCBSel(15) && ifCBSel(19) && ifCBSel(28)) filePrintAvg.print("Group Averages - Binomial & Fisher Significant (Agree or Disagree)");
				else if (b == 10 && ifCBSel(14) && ifCBSel(15) && ifCBSel(20) && ifCBSel(28)) filePrintAvg.print("Group Averages - Binomial & Fisher Significant (Agree Only)");
					
				// Limit notes go only on the significant-tie tables; -2 and Integer.MAX_VALUE mean
				// no limit.
				if (coocCV[0] > -1)
				{
					if (b == 4 && ifCBSel(14) && ifCBSel(17) && ifCBSel(28)) filePrintAvg.print(" - Min Co-ocurrence: " + coocCV[0]);
					else if (b == 6 && ifCBSel(15) && ifCBSel(17) && ifCBSel(28)) filePrintAvg.print(" - Min Co-ocurrence: " + coocCV[0]);
					else if (b == 8 && ifCBSel(14) && ifCBSel(15) && ifCBSel(19) && ifCBSel(28)) filePrintAvg.print(" - Min Co-ocurrence: " + coocCV[0]);
					else if (b == 10 && ifCBSel(14) && ifCBSel(15) && ifCBSel(20) && ifCBSel(28)) filePrintAvg.print(" - Min Co-ocurrence: " + coocCV[0]);
				}
				if (coocCV[1] < Integer.MAX_VALUE)
				{
					if (b == 4 && ifCBSel(14) && ifCBSel(17) && ifCBSel(28)) filePrintAvg.print(" - Max Co-ocurrence: " + coocCV[1]);
					else if (b == 6 && ifCBSel(15) && ifCBSel(17) && ifCBSel(28)) filePrintAvg.print(" - Max Co-ocurrence: " + coocCV[1]);
					else if (b == 8 && ifCBSel(14) && ifCBSel(15) && ifCBSel(19) && ifCBSel(28)) filePrintAvg.print(" - Max Co-ocurrence: " + coocCV[1]);
					else if (b == 10 && ifCBSel(14) && ifCBSel(15) && ifCBSel(20) && ifCBSel(28)) filePrintAvg.print(" - Max Co-ocurrence: " + coocCV[1]);
				}
				
				if (b == 0 && ifCBSel(14) && ifCBSel(27)) filePrintAvg.println("\n" + groupAvgQuantTitle);
				else if (b == 2 && ifCBSel(15) && ifCBSel(27)) filePrintAvg.println("\n" + groupAvgQuantTitle);
				else if (b == 4 && ifCBSel(14) && ifCBSel(17) && ifCBSel(28)) filePrintAvg.println("\n" + groupAvgQuantTitle);
				else if (b == 6 && ifCBSel(15) && ifCBSel(17) && ifCBSel(28)) filePrintAvg.println("\n" + groupAvgQuantTitle);
				else if (b == 8 && ifCBSel(14) && ifCBSel(15) && ifCBSel(19) && ifCBSel(28)) filePrintAvg.println("\n" + groupAvgQuantTitle);
				else if (b == 10 && ifCBSel(14) && ifCBSel(15) && ifCBSel(20) && ifCBSel(28)) filePrintAvg.println("\n" + groupAvgQuantTitle);

				// Rows follow outputGroupAvg's layout, except that a cell is printed whenever its
				// weight sum is non-zero, including a negative one.
				for (int a = 0; a < anaCurrArray[1]; a++)
				{
					// Prints the data for nominee, a
					for (int var = 0; var < attColNum; var++)
					{
						// If this is the first column with data, then X,(data in that cell) will be printed
						if (firstCol == false && attArray[0][var] != attBlank)
						{
							if (attAvgArray[a][b+1][var] != 0)
							{
								filePrintAvg.print(memberArray[a] + "," + (float) (attAvgArray[a][b][var]/attAvgArray[a][b+1][var]));
							}
							else filePrintAvg.print(memberArray[a] + ",");
							firstCol = true;
						}
						// If this is not the first column with data, then (data in cell) will be printed
						else if (firstCol == true && attArray[0][var] != attBlank)
						{
							if (attAvgArray[a][b+1][var] != 0) filePrintAvg.print("," + (float) (attAvgArray[a][b][var]/attAvgArray[a][b+1][var]));
							else filePrintAvg.print(",");
						}
					}
					filePrintAvg.println();
					firstCol = false;
				}
				filePrintAvg.println();
			}
			// Closes the last averages stream; each earlier one was closed when the next was
			// opened.
			if (filePrintAvg != null) filePrintAvg.close();
			
			// The run empties the queue; the next run starts with the files queued after it.
			inputFileNum = 0;
			// Restores the buttons, reusing the states captured at the start of the run.
			formatInstB.setEnabled(true);
			instB.setEnabled(true);
			aboutB.setEnabled(true);
			openB.setEnabled(true);
			combineB.setEnabled(inputButtons[0]);
			queueB.setEnabled(inputButtons[1]);
			saveB.setEnabled(inputButtons[2]);
			analyzeB.setEnabled(true);
			outputB.setEnabled(true);
			// Hides the progress dialog. The folder of outputF, the last Output.csv or
			// Significant.csv path set in this run or an earlier one, is then opened through
			// java.awt.Desktop.
			progDialog.seeProg(false);
			
			// Opens the folder with the output
			Desktop.getDesktop().open(new File(outputF.getParent()));
			return null;
	    }
	    
	    
	    /**
	     * When testFile is true, appends every line of a scratch table to the combined output; an
	     * empty file adds nothing, and a missing file only prints a stack trace.
	     */
	    public void copyFile(boolean testFile, File inputFile, PrintStream outputFile)
		{
			Scanner scanLine;
			if (testFile) try 
			{
				scanLine = new Scanner(new FileReader(inputFile));
				do if (scanLine.hasNextLine()) outputFile.println(scanLine.nextLine()); 
					while (scanLine.hasNextLine());
				scanLine.close();
			} catch (FileNotFoundException e) {e.printStackTrace();}
		}
		
		
		/*
		* Builds the co-occurrence matrix and the nominee and informant lists from an input file.
		*/
		public void analyze(File inputFile, boolean selfBroken, int currQueue) throws FileNotFoundException
		{
			// Stage 1 makes propertyChange show the percentage note.
			functNum = 1;
			if (inputFileNum > 1) progDialog.setStatus("Generating Co-occurrence Matrix for File #" + (currQueue+1) + "/" + inputFileNum);
			else progDialog.setStatus("Generating Co-occurrence Matrix");
			currFile++;
			// Every call starts from fresh arrays and zeroed counters, so the shared fields always
			// describe the file analyzed last; Task's output code reads them right after.
			memberArray = new String[memberAmnt];			// memberArray is the name of each nominee
			inGroupArray = new boolean[memberAmnt];		//  inGroupArray (parallel array to memberArray): holds whether or not a particular nominee was listed in the current group
			memberGroupArray = new int[memberAmnt];	// memberGroupArray (parallel array to memberArray): holds the number of times each nominee appears in a group
			freqArray = new int[memberAmnt][memberAmnt];		// Matrix holding the number of times one nominee chooses another
			recipArray = new boolean[memberAmnt][memberAmnt];	// Matrix marking which nominee chose which other nominee in directed data
			totalNoms = 0;
			firstSpace = false;
			groupAmnt = 0;
			anaTokenNum = 0;
			anaTokenCurr = 0;
			
			respArray = new String[memberAmnt];			// respArray holds the name of each responder (person who listed a group)
			tokenNum = 0;
			int firstNomInt = -4;
			boolean firstNomBool = false, memberFound = false;
			anaCurrArray = new int[4];
			tiesNum = new int[2];

			FileReader readFile;
			Scanner scanLine;
			String textToken, textLine;
			
			// initializes anaCurrArray and tiesNum to 0 and determines how many tokens there are to read
			anaCurrArray[0] = anaCurrArray[1] = anaCurrArray[2] = anaCurrArray[3] = 0;
			tiesNum[0] = tiesNum[1] = 0;
			
			/*
			 * Reads in input file and finds out how many tokens there are.
			 */
			readFile = new FileReader(inputFile); 
			scanLine = new Scanner(readFile);
			
			// Empty strings in the unused slots keep the name searches below from meeting nulls.
			for (int i = 0; i < respArray.length && !isCancelled(); i++)
			{
				respArray[i] = "";
				memberArray[i] = "";
			}

			do
			{
				// An empty file throws NoSuchElementException here; analyze does not catch it, so
				// it ends the current queue row in Task.
				textLine = scanLine.nextLine();
				textLine = textLine.replaceAll(pattern, "");
				// continue in a do-while jumps to the loop test, so reading goes on with the next
				// line.
				if (textLine.trim().compareTo("") == 0) continue;
				Scanner scanToken = new Scanner(textLine);
				textToken = scanToken.next();
				anaTokenNum++;

				if (textToken.equals("I") || textToken.equals("i") || textToken.equals("G") || textToken.equals("g"))
				{
					while (scanToken.hasNext() && !isCancelled())
					{
						anaTokenNum++;
						scanToken.next();
					}
				}
			} while (scanLine.hasNextLine() && !isCancelled());
			scanLine.close();
			
			
			/*
			 * Reads in the input file to memberArray and inGroupArray and respArray.
			 * memberArray is the name of each nominee
			 * inGroupArray is a parallel array to memberArray holding whether or not a particular nominee was listed in the current group
			 * memberGroupArray is a parallel array to memberArray and holds the number of times each nominee appears in a group
			 * respArray holds the name of each responder (person who listed a group)
			 */
			readFile = new FileReader(inputFile); 
			scanLine = new Scanner(readFile);
			
			do
			{
				textLine = scanLine.nextLine();
				textLine = textLine.replaceAll(pattern, "");
				if (textLine.trim().compareTo("") != 0)
				{
					Scanner scanToken = new Scanner(textLine);
					scanToken.useDelimiter(delimiter);
					textToken = scanToken.next();
					anaTokenCurr++;
					
					// Only an exact "I" or "i" marks an informant line, and only an exact "G" or
					// "g" a group line; other lines, such as "Setting: garden", are notes.
					if ((textToken.equals("I") || textToken.equals("i")))
					{
						// Each token after the type is an informant name, and a repeated name is
						// stored once.
						while (scanToken.hasNext() && !isCancelled())
						{
							textToken = scanToken.next();
							anaTokenCurr++;
							
							// Set member not found
							memberFound = false;
							
							// The search includes the first unused slot, which holds an empty
							// string, so an empty token from a run of delimiters is taken as found
							// and never stored.
							for (int i = 0; i < anaCurrArray[0] + 1 && !isCancelled(); i++)
							{
								// Checks if the current informant has been found yet
								if (respArray[i].equals(textToken))
								{
									memberFound = true;
									break;
								}
							}
							// If the informant was not found, then put it in respArray
							if (memberFound == false)
							{
								respArray[anaCurrArray[0]] = textToken;
								anaCurrArray[0]++;
							}
						}
					}
					
					else if (textToken.equals("G") || textToken.equals("g"))
					{
						
						// Counted before the names are read, so a group line with no names still
						// adds a group.
						groupAmnt++;
						firstNomBool = false;
						while (scanToken.hasNext() && !isCancelled())
						{
							// Gets the name in the current spot; a run of delimiters gives
							// empty tokens, which are not names.
							textToken = scanToken.next();        
							// Skipped before counting, so empty tokens advance neither progress
							// nor tokenNum.
							if (textToken.equals("")) continue;
							anaTokenCurr++;
							tokenNum++;
							
							// setProgress accepts only 0 to 100, hence the cap. Progress carries
							// whole numbers, while the "update" event carries the float percentage
							// for the note.
							setProgress(Math.min((int) ((float) anaTokenCurr/anaTokenNum*100), 100));
							firePropertyChange("update", progress, (float) anaTokenCurr/anaTokenNum*100);
							progress = (float) anaTokenCurr/anaTokenNum*100;

							// Set member not found
							memberFound = false;
							
							// Checks whether the current name is already known
							for (int i = 0; i < memberArray.length && !isCancelled(); i++)
							{
								if (memberArray[i].equals(textToken))
								{
									inGroupArray[i] = true;
									memberGroupArray[i]++;
									
									memberFound = true;
									
									if (firstNomBool == false)
									{
										firstNomBool = true;
										firstNomInt = i;
									}
									break;
								}
							}
							// If the member was not found, then put it in memberArray and create a new spot in freqArray
							if (memberFound == false)
							{
								// A new name goes to the next free index; the three nominee
								// counters are equal, so indexes 1, 2 and 3 of anaCurrArray point
								// to the same slot.
								memberArray[anaCurrArray[1]] = textToken;
								inGroupArray[anaCurrArray[2]] = true;
								if (firstNomBool == false)
								{
									firstNomBool = true;
									firstNomInt = anaCurrArray[2];
								}
								memberGroupArray[anaCurrArray[3]]++;
								// Advance the nominee counters
								anaCurrArray[1]++;
								anaCurrArray[2]++;
								anaCurrArray[3]++;
							}
						}
						
						// Counts every ordered pair of distinct names in the group once, however
						// often a name repeats in the line. In undirected data both orders
						// increment freqArray, so "g A B C" adds 1 to six cells and 6 to
						// totalNoms. In directed data only the pairs led by the line's first name
						// are marked.
						for (int i = 0; i < anaCurrArray[2] && !isCancelled(); i++)
						{
							for (int r = 0; r < anaCurrArray[2] && !isCancelled(); r++)
							{
								// Counts each pair of distinct nominees in the current group
								if (inGroupArray[i] && inGroupArray[r] && i != r)	
									{
									if (selfBroken == false) 
									{
										freqArray[i][r]++;
										totalNoms++;
									}
									else if (selfBroken == true && firstNomInt == i)
									{
										// Example of the tie counts: "G A B" makes tiesNum[0] 1; a
										// later "G B A" turns the tie mutual, leaving tiesNum[0]
										// at 0 and tiesNum[1] at 1.
										recipArray[i][r] = true;
										totalNoms++;

										if (recipArray[i][r] == true && recipArray[r][i] == false) tiesNum[0]++;
										else if (recipArray[i][r] == true && recipArray[r][i] == true)
										{
											tiesNum[0]--;
											tiesNum[1]++;
										}
									}
									}
							}
						}
						
						// Clears the membership flags for the next group.
						for (int i = 0; i < anaCurrArray[2] + 1 && !isCancelled(); i++) inGroupArray[i] = false;
					}
				}
			} while (scanLine.hasNextLine() && !isCancelled());
			scanLine.close();
	
			
			// In directed data, freqArray becomes a 0 or 1 matrix of recorded ties, whatever the
			// number of repeats.
			if (selfBroken == true) for (int i = 0; i < anaCurrArray[1] && !isCancelled(); i++)
			{
				for (int r = 0; r < anaCurrArray[1] && !isCancelled(); r++)
				{
					if (recipArray[i][r]) freqArray[i][r] = 1;
				}
			}
		}
	}
}
