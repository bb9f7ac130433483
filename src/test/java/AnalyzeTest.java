/*
 * Runs whole analyses through the window and checks the CSV files each run writes into the
 * temporary folder beside its input. A test writes a data file, opens it through the chooser, sets
 * options in a fresh dialog after Clear All, clicks Analyze and waits for the background task. The
 * table helper then cuts a titled block out of an output file for comparison. Several tests run
 * twice in one window, so they also check what one run passes on to the next: options, the file
 * queue and files saved from edited text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.Test;

public class AnalyzeTest extends GuiTest
{
	/**
	 * One informant line and two groups naming A, B, C and D, so the co-occurrence counts are
	 * small enough to trace by hand.
	 */
	static final String DATA = "I A\ng A B C\ng B D\n";

	@Test
	public void analyzeWritesTheCoOccurrenceMatrixAndOpensTheFolder() throws Exception
	{
		open(write("data.txt", DATA));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		// analyze() fails when the run ends in a throw, as it did when the folder could not be opened.
		analyze();
		// The output is named from the input's base name plus " Output.csv", in the same folder.
		String out = read(new File(tmp.getRoot(), "data Output.csv"));
		assertTrue(out.startsWith("NetJaws 7.7 Output\nFile Created: "));
		// Traced from DATA: group A B C adds one to A-B, A-C and B-C, and group B D adds one to
		// B-D. Pairs never named together show 0, and the diagonal stays empty.
		assertTrue(out.contains("Co-occurrences\n,A,B,C,D\nA,,1,1,0\nB,1,,1,1\nC,1,1,,0\nD,0,1,0,\n"));
	}

	@Test
	public void progressMonitorShowsTheRealPercentage() throws Exception
	{
		open(write("data.txt", DATA));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		List<Object> updates = new ArrayList<>();
		// The listener is added in the same event-thread step as the click. SwingWorker delivers
		// its property changes on that thread, so none can be handled before the listener is in
		// place.
		onEdt(() ->
		{
			PeerNetV2.analyzeB.doClick();
			app.task.addPropertyChangeListener(e -> { if (e.getPropertyName().equals("update")) updates.add(e.getNewValue()); });
		});
		app.task.get();
		// An empty step drains the events the finished task left queued on the event thread, so
		// updates holds them all before it is read.
		onEdt(() -> { });
		// 9 tokens; the first name is the 4th.
		assertEquals(400f / 9, (Float) updates.get(0), 0.001);
		// Setting the token position by hand checks the note text on its own: 4 of 9 tokens is
		// 44.444%, shown with two decimals.
		app.anaTokenCurr = 4;
		onEdt(() -> app.propertyChange(new PropertyChangeEvent(app.task, "update", null, null)));
		assertEquals("Completed 44.44%.", app.progressMonitor.getNote());
	}

	@Test
	public void progressWindowsBarFollowsTheRun() throws Exception
	{
		StringBuilder data = new StringBuilder();
		// Three hundred informants, each with one group of three consecutive names, make a run
		// long enough to send several progress events.
		for (int i = 0; i < 300; i++) data.append("I P" + i + "\ng P" + i + " P" + (i + 1) + " P" + (i + 2) + "\n");
		open(write("data.txt", data.toString()));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		analyze();
		// The last progress events reach the window on the event thread after the run.
		for (int i = 0; i < 40 && app.progressDialog.progBar.getValue() == 0; i++) Thread.sleep(50);
		assertTrue(app.progressDialog.progBar.getValue() > 0);
	}

	/**
	 * No informant lines here; A and B share two groups, and A-C, B-C and C-D share one each, so
	 * the pair weights differ.
	 */
	static final String GROUPS = "g A B\ng A B\ng A C\ng B C\ng C D\n";

	/** The rows of a titled table, up to the blank line that ends it. */
	static String table(File f, String title) throws Exception
	{
		// The title must be followed by a line break, and a blank line must come somewhere after
		// it, since the block ends at the first blank line after the title.
		String text = read(f);
		int start = text.indexOf(title + "\n");
		assertTrue(title + " in " + f.getName(), start >= 0);
		return text.substring(start, text.indexOf("\n\n", start));
	}

	@Test
	public void binomialGroupAveragesDoNotDependOnDescriptiveAveraging() throws Exception
	{
		open(write("data.txt", GROUPS));
		outputOptions.avgFile = write("att.csv", "Name,Age\nA,10\nB,20\nC,30\nD,40\n");
		// First run: co-occurrence averaging is ticked along with the binomial test and its
		// averages.
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); o.testBinomCB.doClick(); o.avgDoAvgCB.doClick(); o.avgDoCoocCB.doClick(); o.avgDoTSCB.doClick(); });
		analyze();
		File avg = new File(tmp.getRoot(), "data Group Avg.csv");
		// The block from the first run is kept as the reference the second run must match.
		String ticked = table(avg, "Group Averages - Binomial Test Stat");
		assertTrue(ticked, ticked.contains("\nA,37.003403\n"));
		// Same options as before, except that avgDoCoocCB is left unticked.
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); o.testBinomCB.doClick(); o.avgDoAvgCB.doClick(); o.avgDoTSCB.doClick(); });
		// Confirms the saved flags really differ at index 26 while index 25 stays set. The equal
		// tables below then show that the binomial averages do not depend on that flag.
		assertTrue(!PeerNetV2.outputOptionCB[26] && PeerNetV2.outputOptionCB[25]);
		analyze();
		assertEquals(ticked, table(avg, "Group Averages - Binomial Test Stat"));
	}

	@Test
	public void missingAttributeValuesAreLeftOutOfTheAverage() throws Exception
	{
		open(write("data.txt", GROUPS));
		// B has no row, so its Age is missing.
		outputOptions.avgFile = write("att.csv", "Name,Age\nA,10\nC,30\nD,40\n");
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); o.avgDoAvgCB.doClick(); o.avgDoCoocCB.doClick(); });
		analyze();
		// Each co-nominee's value is weighted by how often the pair was grouped, and a missing
		// value drops out of both the sum and the count. A has B twice (missing) and C once (30),
		// giving 30.0. B has A twice (10) and C once (30), giving 50/3. C has A (10), B (missing)
		// and D (40), giving 25.0.
		assertEquals("Group Averages - Co-Occurrence Matrix\nName,Age\nA,30.0\nB,16.666666\nC,25.0\nD,30.0",
				table(new File(tmp.getRoot(), "data Group Avg.csv"), "Group Averages - Co-Occurrence Matrix"));
	}

	@Test
	public void eachDataSetWritesItsOwnGroupAveragesUnderItsOwnHeader() throws Exception
	{
		// Two informants; the All Group Only set keeps just the groups naming their informant,
		// here A B C and B C.
		open(write("data.txt", "I A\ng A B C\ng B D\nI B\ng B C\n"));
		outputOptions.avgFile = write("att.csv", "Name,Age\nA,10\nB,20\nC,30\nD,40\n");
		options(o -> { o.allDataCB.doClick(); o.allGroupCB.doClick(); o.descCoocCB.doClick(); o.avgDoAvgCB.doClick(); o.avgDoCoocCB.doClick(); });
		analyze();
		String all = table(new File(tmp.getRoot(), "data Group Avg.csv"), "Group Averages - Co-Occurrence Matrix");
		String group = table(new File(tmp.getRoot(), "data All Group Only Group Avg.csv"), "Group Averages - Co-Occurrence Matrix");
		// The whole data set still has D, grouped once with B, so D averages 20.0.
		assertTrue(all, all.startsWith("Group Averages - Co-Occurrence Matrix\nName,Age\nA,") && all.contains("\nD,20.0"));
		// From groups A B C and B C: B has A once (10) and C twice (30), giving 70/3. C has A (10)
		// and B twice (20), giving 50/3. D is in neither group, so it has no row.
		assertEquals("Group Averages - Co-Occurrence Matrix\nName,Age\nA,25.0\nB,23.333334\nC,16.666666", group);
	}

	@Test
	public void conditionalMatricesLeaveANomineeWithoutCoNomineesBlank() throws Exception
	{
		// E is grouped with nobody, so it has no co-nominee to condition on.
		open(write("data.txt", GROUPS + "g E\n"));
		options(o -> { o.allDataCB.doClick(); o.descCOOCDiffCB.doClick(); o.descCOOCRatioCB.doClick(); o.descCOOCPropCB.doClick(); o.descSumCB.doClick(); });
		analyze();
		File out = new File(tmp.getRoot(), "data Output.csv");
		// The E row ends in five empty cells, one per column from A to E.
		assertTrue(table(out, "Co-occurrence Conditional Differences: P(Col|Row) - P(Col)").endsWith("\nE,,,,,"));
		assertTrue(table(out, "Co-occurrence Conditional Ratios: P(Col|Row)/P(Col)").endsWith("\nE,,,,,"));
		// Proportions fill only the cells of nominees seen together, so their mean is over those.
		assertTrue(read(out).contains("\nMean w/o 0's,1.0,1.0,1.6666666,0.33333334,"));
	}

	@Test
	public void coOccurrenceLimitsApplyOnlyToTheRunTheyAreGivenFor() throws Exception
	{
		open(write("data.txt", GROUPS));
		// First run: binomial upper value 0.5, with a minimum co-occurrence of 3.
		options(o -> { o.allDataCB.doClick(); o.testBinomCB.doClick(); o.testBinomUCVTF.setText("0.5");
				o.testCOOCCB.doClick(); o.testCOOCLCVTF.setText("3"); o.imputeIndivCB.doClick(); });
		analyze();
		File significant = new File(tmp.getRoot(), "data Significant.csv");
		// No pair in GROUPS is grouped three times; A-B, the most, is grouped twice. So every cell
		// is 0, and the title names the limit.
		assertEquals("Binomial z-Test, Significant- Min Co-ocurrence: 3\n,A,B,C,D\nA,,0,0,0\nB,0,,0,0\nC,0,0,,0\nD,0,0,0,",
				table(significant, "Binomial z-Test, Significant- Min Co-ocurrence: 3"));
		// The second run ticks the co-occurrence test again but leaves its limit empty.
		options(o -> { o.allDataCB.doClick(); o.testBinomCB.doClick(); o.testBinomUCVTF.setText("0.5"); o.testCOOCCB.doClick(); o.imputeIndivCB.doClick(); });
		analyze();
		// Without the limit, C-D now passes and the title names no minimum, so the 3 did not carry
		// over.
		assertEquals("Binomial z-Test, Significant\n,A,B,C,D\nA,,0,0,0\nB,0,,0,0\nC,0,0,,1\nD,0,0,1,",
				table(significant, "Binomial z-Test, Significant"));
	}

	@Test
	public void aRunAnalysesOnlyTheFilesQueuedSinceTheLastRun() throws Exception
	{
		open(write("one.txt", GROUPS));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		analyze();
		File one = new File(tmp.getRoot(), "one Output.csv");
		// Deleting the first output lets the second run show whether one.txt was analysed again.
		assertTrue(one.delete());
		open(write("two.txt", GROUPS));
		analyze();
		assertTrue(new File(tmp.getRoot(), "two Output.csv").exists());
		// The first file is not analysed again, so the queue is emptied once a run ends.
		assertTrue(!one.exists());
	}

	@Test
	public void queueingAnEditedFileUnsavedQueuesTheFileOnDisk() throws Exception
	{
		open(write("one.txt", GROUPS));
		// Editing the text makes queueing ask a question; "No" is the answer given, so the
		// unedited file on disk is queued.
		onEdt(() -> app.fileOutputTA.append("g C D\n"));
		clickLater("No");
		onEdt(() -> app.queueB.doClick());
		open(write("two.txt", GROUPS));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		analyze();
		// Both the queued file and the open one are analysed.
		assertTrue(new File(tmp.getRoot(), "one Output.csv").exists());
		assertTrue(new File(tmp.getRoot(), "two Output.csv").exists());
	}

	@Test
	public void analyzeAfterSavingOverTheOriginalReadsTheSavedFile() throws Exception
	{
		open(write("data.csv", DATA));
		// The edit is format-checked so Analyze can run; the save question is answered by the
		// timer while Analyze's click waits.
		onEdt(() -> { app.fileOutputTA.append("g C D\n"); app.checkFormatB.doClick(); });
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		clickLater("Save Over Original");
		analyze();
		// The D row has B (from g B D) and C (from the appended g C D), so the analysed file holds
		// the edit.
		assertTrue(read(new File(tmp.getRoot(), "data Output.csv")).contains("\nD,0,1,1,\n"));
	}

	@Test
	public void analyzeAfterSavingNewWithoutExtensionReadsTheSavedFile() throws Exception
	{
		open(write("data.txt", DATA));
		// Combine appends other.txt, whose group D A links A and D.
		approveLater(app.getFileFC, write("other.txt", "I D\ng D A\n"));
		onEdt(() -> app.combineB.doClick());
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		clickLater("Save New");
		// The chosen name has no extension, yet the output's base name is still "both".
		approveLater(app.getFileFC, new File(tmp.getRoot(), "both"));
		analyze();
		// D row: A comes from other.txt, B from DATA, and there is nothing with C.
		assertTrue(read(new File(tmp.getRoot(), "both Output.csv")).contains("\nD,1,1,0,\n"));
	}

	/** A fault here shows a modal error dialog; the timeout turns that wait into a failure. */
	@Test(timeout = 60000)
	public void queueingAfterSavingNewQueuesTheSavedFile() throws Exception
	{
		open(write("data.txt", DATA));
		onEdt(() -> { app.fileOutputTA.append("g C D\n"); app.checkFormatB.doClick(); });
		// Save New is answered before queueing, and the saved file, not data.txt, goes into the
		// queue as its first entry.
		clickLater("Save New");
		approveLater(app.getFileFC, new File(tmp.getRoot(), "queued"));
		onEdt(() -> app.queueB.doClick());
		assertEquals("\"queued\" was added to the queue. File #1", app.statusTF.getText());
		open(write("other.txt", GROUPS));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		analyze();
		// The queued run reads the saved text, so D is grouped with both B and C.
		assertTrue(read(new File(tmp.getRoot(), "queued Output.csv")).contains("\nD,0,1,1,\n"));
		assertTrue(new File(tmp.getRoot(), "other Output.csv").exists());
	}

	@Test
	public void everyOptionOnAQueueOfTwoFilesWritesEveryFile() throws Exception
	{
		// Three informants, an observer line and five names; two.txt swaps E for F, a name the
		// attribute file lacks.
		String data = "Observer: Kim\nI A\ng A B C\ng A D\nI B\ng B C\ng B D E\nI C\ng A C E\n";
		open(write("one.txt", data));
		onEdt(() -> app.queueB.doClick());
		open(write("two.txt", data.replace('E', 'F')));
		outputOptions.avgFile = write("att.csv", "Name,Age,Score\nA,10,1\nB,20,2\nC,30,3\nD,40,4\nE,50,5\n");
		options(o ->
		{
			// All six data sets, every descriptive table and all three tests.
			for (JCheckBox box : new JCheckBox[] {o.allDataCB, o.allGroupCB, o.allDirCB, o.infDataCB, o.infGroupCB,
					o.infDirCB, o.descCoocCB, o.descCOOCProbCB, o.descCOOCDiffCB, o.descCOOCRatioCB, o.descCOOCPropCB, o.descGrProbCB,
					o.descGrDiffCB, o.descGrRatioCB, o.descGrPropCB, o.descSumCB, o.testBinomCB, o.testFisherCB, o.testFisherTSCB, o.testCOOCCB})
				box.doClick();
			o.testBinomLCVTF.setText("-1");
			o.testBinomUCVTF.setText("1");
			o.testFisherLCVTF.setText(".05");
			o.testFisherUCVTF.setText(".95");
			o.testCOOCUCVTF.setText("10");
			for (JCheckBox box : new JCheckBox[] {o.imputeIndivCB, o.imputeSumCB, o.imputeCombineCB, o.imputeDisAccCB,
					o.imputeDisRejCB, o.avgDoAvgCB, o.avgDoCoocCB, o.avgDoTSCB, o.avgDoImputeCB})
				box.doClick();
		});
		analyze();
		// Two files times six data sets times three outputs means 36 files must exist; the empty
		// suffix is the whole data set.
		for (String name : new String[] {"one", "two"}) for (String set : new String[] {"", " All Group Only", " All Directed", " Inf Only", " Inf Group", " Inf Directed"})
			for (String out : new String[] {" Output.csv", " Significant.csv", " Group Avg.csv"})
				assertTrue(name + set + out, new File(tmp.getRoot(), name + set + out).exists());
		String significant = read(new File(tmp.getRoot(), "two Significant.csv"));
		for (String title : new String[] {"Binomial z-Test Statistics- Max", "Fisher's Exact Test: Significance (Test Stat)- Max", "Binomial z-Test, Significant",
				"Fisher's Exact Test, Significant", "Accept Tie When Tests Disagree", "Reject Tie When Tests Disagree", "Number of Direction Errors: 0"})
			assertTrue(title, significant.contains(title));
		// The imputed agreement averages reach the last data set of the second file.
		assertTrue(read(new File(tmp.getRoot(), "two Inf Directed Group Avg.csv")).contains("Group Averages - Binomial & Fisher Significant (Agree Only)"));
	}
}
