import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Help window: a fixed topic tree on the left, and the text for the selected topic on the right.
 */
public class helpFile extends JFrame implements TreeSelectionListener	// a displayable help file
{
	private static final long serialVersionUID = 1L;
// frames, panes
	JSplitPane splitPane;			// the split pane
	JScrollPane splitPaneScroll;	// the split pane scrolling (don't actually use)
	JTree tree;						// the tree with the help text
	JScrollPane treeScroll;			// the scrolling for the tree
// tree nodes
	DefaultMutableTreeNode top;				// the top node
	DefaultMutableTreeNode treeInput;		// the input node
	DefaultMutableTreeNode treeAnalyses;	// the analyses node
	DefaultMutableTreeNode treeSCM;			// the node giving the basic explanation of socio-cognitive mapping
	DefaultMutableTreeNode treeAbout;		// the node for the about text
// input nodes
	DefaultMutableTreeNode inputFormat;		// the formatting data node
	DefaultMutableTreeNode inputOpen;		// the opening data node
// analyses nodes
	DefaultMutableTreeNode analysesMatr;		// the node for analyze matrices
	DefaultMutableTreeNode analysesImp;			// the node for imputation
	DefaultMutableTreeNode analysesAvg;			// the node for group averaging
// analyses averaging nodes
	DefaultMutableTreeNode analysesAvgData;	// node for data to analyze
	DefaultMutableTreeNode analysesAvgDesc;	// node for descriptive matrices
// analyses imputation nodes
	DefaultMutableTreeNode analysesImpTest;		// the node for test statistics
	DefaultMutableTreeNode analysesImpMatr;		// node for imputed matrices
// analyses imputation test statistic nodes
	DefaultMutableTreeNode analysesImpTestZ;		// node for binomial z-test statistic
	DefaultMutableTreeNode analysesImpTestFisher;	// node for fisher's exact test
// help text
	JTextArea helpTA = new JTextArea("NetJaws Help Text");		// the text area that shows the actual help information
	JScrollPane helpScroll = new JScrollPane(helpTA);			// the scrolling for the help text area
	
	/**
	 * Builds the topic tree and wires it to the text area. The order of the add calls sets the
	 * order in which topics are listed under each parent.
	 */
	helpFile(JFrame f)
	{
		super("NetJaws Help");	// create the frame titled "NetJaws Help"
		setLayout(new BorderLayout());	// give it a border layout
	// define the nodes
		// top nodes
		top = new DefaultMutableTreeNode("NetJaws Help");
		treeInput = new DefaultMutableTreeNode("Data Entry");
		treeAnalyses = new DefaultMutableTreeNode("Analyses");
		treeSCM = new DefaultMutableTreeNode("Socio-Cognitive Mapping");
		treeAbout = new DefaultMutableTreeNode("About");
		// Every label in the tree must be distinct, because valueChanged picks the help text by
		// the label alone.
		top.add(treeInput);			// the input subheadings is located below "Input"
		top.add(treeAnalyses);		// the analyses subheadings is located below "Analyses"
		top.add(treeSCM);			// the explanation of socio-cognitive mapping theory is located below "Socio-Cognitive Mapping"
		top.add(treeAbout);			// the about text will be located below "About"
		// input nodes
		inputFormat = new DefaultMutableTreeNode("Formatting Data");	// the help text for formatting the data
		inputOpen = new DefaultMutableTreeNode("Opening Data");			// the help text concerning opening data in the program
		analysesMatr = new DefaultMutableTreeNode("Analyze Matrices");	// the help text for analyzing matrices
		analysesImp = new DefaultMutableTreeNode("Network Imputation");	// the help text for imputing networks
		analysesAvg = new DefaultMutableTreeNode("Group Averaging");	// the help text for group averaging
		treeInput.add(inputFormat);		// the formatting data node needs to go under the "Data Entry" node
		treeInput.add(inputOpen);		// the opening data node goes below "Data Entry" as well
		treeAnalyses.add(analysesMatr);	// the analyze matrices help text is classified under "Analyses"
		treeAnalyses.add(analysesImp);	// the imputation help text is to be found below the analyses node
		treeAnalyses.add(analysesAvg);	// help about group averaging is sought under the analyses node
		// analyses nodes
		analysesAvgData = new DefaultMutableTreeNode("Data To Analyze");
		analysesAvgDesc = new DefaultMutableTreeNode("Descriptive Matrices");
		analysesImpTest = new DefaultMutableTreeNode("Test Statistics");
		analysesImpMatr = new DefaultMutableTreeNode("Imputed Matrices");
		// Although their names contain Avg, these two topics are children of Analyze Matrices, not
		// of Group Averaging.
		analysesMatr.add(analysesAvgData);		// data to analyze
		analysesMatr.add(analysesAvgDesc);		// descriptive matrices
		analysesImp.add(analysesImpTest);		// test statistics
		analysesImp.add(analysesImpMatr);		// imputed matrices
		// analyses test statistic nodes
		analysesImpTestZ = new DefaultMutableTreeNode("Binomial Z-Statistic");
		analysesImpTestFisher = new DefaultMutableTreeNode("Fisher's Exact Test");
		analysesImpTest.add(analysesImpTestZ);	// binomial z-statistic
		analysesImpTest.add(analysesImpTestFisher);	// fisher's exact test
	// create the tree, its scrolling, the help text area and its scrolling
		tree = new JTree(top);	// put the nodes on the tree
		treeScroll = new JScrollPane(tree);	// put the tree onto the tree scroll
		// Without opacity, border and highlighter, the text area reads as plain text on the window
		// background, and selecting text shows no highlight.
		helpTA.setOpaque(false);	// set the color of the help text area to be transparent, uneditable, and without a border
		helpTA.setEditable(false);
		helpTA.setBorder(null);
		helpTA.setHighlighter(null);
		// Word wrap only takes effect because the text area sits in a scroll pane of limited
		// width. Otherwise long help paragraphs would run off to the right.
		helpTA.setLineWrap(true);		// instead of existing on a single, infinitely long line, the text will wrap around (so isn't overflowed or too long to be shown out of the window size)
		helpTA.setWrapStyleWord(true);	// place words fully on the next line when wrapping, instead of making two halves of two separate splits on both lines
		helpScroll.setBorder(null);		// no border
	// now put the tree and the help text area together into a split pane
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);	// only one item at a time can be selected
		tree.addTreeSelectionListener(this);	// listen for changes
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, helpScroll);	// create a split pane with the tree on the left and the selected help text on the right
		// The divider is fixed, so the widths of the two sides stay as pack() computed them from
		// the preferred sizes.
		splitPane.setEnabled(false);	// can't change around the sizes of the split
		add(splitPane);		// place the split pane in the frame
		pack();	// size the window nicely
		setLocationRelativeTo(null);	// center the window on the screen
	}
	/**
	 * Replaces the help text whenever the selected topic changes.
	 */
	public void valueChanged(TreeSelectionEvent e) {	// if the user clicked a new node
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();	// get the user's selection
		// The selection is empty when it is cleared. The previous text is then left showing.
		if (node == null) return;	// nothing is selected
		// The checks below compare with == and so depend on identity, not content. toString() of a
		// node with a String user object returns that same String instance, so a match needs both
		// sides to be the same literal object. A topic with no matching branch leaves the text
		// unchanged.
		Object nodeInfo = node.getUserObject();	// get the user object (the name of the node)
	// go through each of the possible nodes
		if (nodeInfo == top.toString()) helpTA.setText("NetJaws Help");		//<- INPUT HELP TEXT HERE
		else if (nodeInfo == treeInput.toString()) helpTA.setText("Data Input");		//<- INPUT HELP TEXT HERE
		else if (nodeInfo == treeAnalyses.toString()) helpTA.setText("Analyses");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == treeSCM.toString()) helpTA.setText("Socio-Cognitive Mapping Theory");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == treeAbout.toString()) helpTA.setText("Programmed by Alex Sample, 2009-2011, Example University.\n\n" +
				"Based on \"Networks 4\" by Jordan Doe & Casey Roe.\n\n" +
				"Department of Psychology, Example University\nExampletown");	//<- INPUT HELP TEXT HERE (just add \n for a new line and \" for a quotation)
		else if (nodeInfo == inputFormat.toString()) helpTA.setText("All groups are denoted by a \"g\" and a space at the beginning of the line (case does not matter). Any line which does not begin with a \"g\" and a space is ignored by the program, so information about observers, settings, dates, etc. may be entered on a line separate from the groups without interfering with the analyses.\n\n" +
				"When a data file is entered, the program checks that a single line begins with a \"g\" and a space. If a single line meets this requirement, the program considers the file properly formatted. If there might be other lines consisting of groups that are not marked with a \"g\" and a space, the program will ignore them and not notify the user. The program makes no assumptions about which lines consist of groups and which lines do not, so it is up to the user to ensure that every line which consists of a group begins with a \"g\" and a space.\n\n" +
				"Other than the requirement that at least one line begin with a \"g\" and a space, the program can analyze a name written with any number of alphanumeric characters. The names need not follow any convention nor be a consistent length. The amount of whitespace between names can vary as well (as long as there is some. The program uses whitespace to determine that two names are separate from each other). Thus, to the program, a line such as:\n" +
				"g XAM DRN FPM STR\n" +
				"is just as valid as:\n" +
				"g    $&*h#  Mm(#481 5  SAM   &@\n\n" +
				"Finally, while analyzing the data, the program will ignore copies of names inside of groups. For example:\n" +
				"g JEREMY DAN JEREMY\n" +
				"will regard JEREMY and DAN as appearing together once.\n\n" +
				"One exception to ignoring copies of names is if the names have different cases. In other words, the program is case sensitive, so a line such as:\n" +
				"g JEREMY DAN jeremy\n" +
				"will regard JEREMY and jeremy as two separate people. Thus, in this case, it will record JEREMY and DAN as appearing in a group together, jeremy and DAN as appearing together, and JEREMY and jeremy as appearing together.");	//<- INPUT HELP TEXT HERE (just add \n for a new line and \" for a quotation)
		else if (nodeInfo == inputOpen.toString()) helpTA.setText("How to open data");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesMatr.toString()) helpTA.setText("Analyze Matrices");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesImp.toString()) helpTA.setText("Network Imputation");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesAvg.toString()) helpTA.setText("Group Averaging");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesAvgData.toString()) helpTA.setText("Data to analyze");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesAvgDesc.toString()) helpTA.setText("Descriptive Matrices");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesImpTest.toString()) helpTA.setText("Test statistics");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesImpMatr.toString()) helpTA.setText("Imputted Matrices");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesImpTestZ.toString()) helpTA.setText("Information about the Binomial Z-Test Statistic");	//<- INPUT HELP TEXT HERE
		else if (nodeInfo == analysesImpTestFisher.toString()) helpTA.setText("Information about the Fisher's Exact Test");	//<- INPUT HELP TEXT HERE
	}
}
