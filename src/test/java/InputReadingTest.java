/*
 * Checks how the input text is read: which lines count as groups and informants, how spaces and
 * the separator split names, and what the derived data-set files hold. Each test opens a file,
 * ticks data sets plus co-occurrence and summary output, and reads back the .txt data sets and CSV
 * outputs written beside the input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.function.Consumer;

import org.junit.Test;

public class InputReadingTest extends GuiTest
{
	/**
	 * The caller picks the data sets; co-occurrence and summary are always added so every data set
	 * has output.
	 */
	void analyze(String data, Consumer<outputOptions> dataSets) throws Exception
	{
		open(write("data.txt", data));
		options(o -> { dataSets.accept(o); o.descCoocCB.doClick(); o.descSumCB.doClick(); });
		analyze();
	}

	File out(String name)
	{
		return new File(tmp.getRoot(), name);
	}

	@Test
	public void blankLinesAreSkippedWhenTheDataSetsAreGenerated() throws Exception
	{
		// The observer note and every blank line are absent from both derived files.
		analyze("Observer: Kim, 2010\n\nI A\ng A B C\ng B D\n\nI B\n\ng B C\n", o ->
		{
			o.allGroupCB.doClick();
			o.infGroupCB.doClick();
		});
		assertEquals("I A\ng A B C\nI B\ng B C\n", read(out("data All Group Only.txt")));
		// Informant data sets write their groups with a capital G.
		assertEquals("I A\nG A B\n", read(out("data Inf Group.txt")));
		assertTrue(out("data All Group Only Output.csv").exists() && out("data Inf Group Output.csv").exists());
	}

	@Test
	public void aNoteWhoseFirstWordHoldsAGIsNotAGroup() throws Exception
	{
		// "Setting: garden" contains a g but is not a group line, so only A and B appear.
		analyze("Setting: garden\nI A\ng A B\n", o -> o.allDataCB.doClick());
		assertTrue(read(out("data Output.csv")).contains("Co-occurrences\n,A,B\nA,,1\n"));
	}

	@Test
	public void runsOfSpacesAreNotNames() throws Exception
	{
		analyze("I A\ng A  B   C\ng  B C\ng A D\n", o ->
		{
			o.allDataCB.doClick();
			o.allDirCB.doClick();
		});
		// Extra spaces do not make empty names: A, B and C are each in two groups and D in one.
		assertTrue(read(out("data Output.csv")).contains("\nNumber of Groups,2,2,2,1\n"));
		assertEquals("I A\nG A B\nG A C\nG A D\n", read(out("data All Directed.txt")));
	}

	@Test
	public void theInformantScanStopsAtTheNextInformant() throws Exception
	{
		// If A's scan ran past I B, it would reach g A C and g A D, which belong to later
		// informants.
		analyze("I A\ng B C\ng B D\nI B\ng B C\nI C\ng A C\nI D\ng A D\n", o ->
		{
			o.infDataCB.doClick();
			o.infGroupCB.doClick();
			o.infDirCB.doClick();
		});
		assertEquals("I A\nG B C\nG B D\nI B\nG B C\n", read(out("data Inf Only.txt")));
		assertEquals("I B\nG B C\n", read(out("data Inf Group.txt")));
	}

	@Test
	public void runsOfSpacesAfterIAreNotTheInformant() throws Exception
	{
		analyze("I  A\ng A B\ng B C\nI   B\ng B C\ng C D\n", o ->
		{
			o.allGroupCB.doClick();
			o.allDirCB.doClick();
			o.infDataCB.doClick();
			o.infDirCB.doClick();
		});
		// Whole data sets keep the informant line as written, while the informant sets rewrite it
		// with a single space.
		assertEquals("I  A\ng A B\nI   B\ng B C\n", read(out("data All Group Only.txt")));
		assertEquals("I  A\nG A B\nI   B\nG B C\n", read(out("data All Directed.txt")));
		assertEquals("I A\nG A B\n", read(out("data Inf Only.txt")));
		assertEquals("I A\nG A B\n", read(out("data Inf Directed.txt")));
	}

	@Test
	public void aGroupCountsForAnInformantOnlyByTheirWholeName() throws Exception
	{
		analyze("I P1\ng P10 P2\ng P1 P2\nI P10\ng P10 P2\nI P3\ng P30 P2\nI P2\ng P2 P1 P3\n", o ->
		{
			o.allGroupCB.doClick();
			o.infDataCB.doClick();
			o.infGroupCB.doClick();
		});
		// P1's group g P10 P2 is dropped because P10 only starts with P1, and P3's group names
		// P30, not P3.
		assertEquals("I P1\ng P1 P2\nI P10\ng P10 P2\nI P2\ng P2 P1 P3\n", read(out("data All Group Only.txt")));
		// P3 is named in none of their own groups, so is no informant.
		assertEquals("I P1\nG P10 P2\nG P1 P2\nI P10\nG P10 P2\nI P2\nG P2 P1\n", read(out("data Inf Only.txt")));
		assertEquals("I P1\nG P1 P2\nI P10\nG P10 P2\nI P2\nG P2 P1\n", read(out("data Inf Group.txt")));
	}

	@Test
	public void derivedFilesUseTheChosenSeparator() throws Exception
	{
		// The separator field is set before the file is opened.
		onEdt(() -> app.delimiterTF.setText(","));
		analyze("I,A\ng,A,B,C\ng,B,D\nI,B\ng,B,C\n", o ->
		{
			o.allDataCB.doClick();
			o.allDirCB.doClick();
			o.infDataCB.doClick();
			o.infDirCB.doClick();
		});
		assertTrue(read(out("data All Directed Output.csv")).contains("\nA,,1,1\nB,0,,1\nC,0,0,\n"));
		assertTrue(read(out("data Inf Only Output.csv")).contains("\nA,,1\nB,1,\n"));
		// Derived files write the chosen comma between fields.
		assertEquals("I,A\nG,A,B\n", read(out("data Inf Directed.txt")));
	}

	@Test
	public void blankLinesInTheAttributeFileAreSkipped() throws Exception
	{
		open(write("data.txt", "I A\ng A B C\ng B D\nI B\ng B C\n"));
		// The attribute file ends with a blank line.
		outputOptions.avgFile = write("att.csv", "Name,Age\nA,10\nB,20\nC,30\nD,40\n\n");
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); o.avgDoAvgCB.doClick(); o.avgDoCoocCB.doClick(); });
		analyze();
		// A is grouped once with B (20) and once with C (30), giving 25.0.
		assertTrue(read(out("data Group Avg.csv")).contains("\nA,25.0\n"));
	}
}
