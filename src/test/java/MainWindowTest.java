/*
 * Checks the main window outside of analysis: its start state, the instruction texts, opening and
 * format checking, combining, saving, queueing and the help window. Files are opened and saved
 * through the real chooser and dialogs, answered by the timers GuiTest sets up.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.tree.TreePath;

import org.junit.Test;

public class MainWindowTest extends GuiTest
{
	/**
	 * An observer line comes before the first informant, and format checking still accepts the
	 * file.
	 */
	static final String DATA = "Observer: Kim\nI A\ng A B C\ng B D\n";

	@Test
	public void startsWithItsWindowAndHelpDisabled()
	{
		assertTrue(app.frame.isShowing());
		assertEquals("NetJaws 7.77", app.frame.getTitle());
		assertEquals(" No data have been loaded. ", app.statusTF.getText());
		assertFalse(app.helpB.isEnabled());
		assertFalse(PeerNetV2.analyzeB.isEnabled());
	}

	@Test
	public void instructionButtonsShowTheirTexts() throws Exception
	{
		onEdt(() -> app.formatInstB.doClick());
		assertTrue(app.instTA.getText().startsWith("All groups are denoted by a \"g\""));
		onEdt(() -> app.aboutB.doClick());
		assertTrue(app.instTA.getText().startsWith("Programmed by"));
		onEdt(() -> app.instB.doClick());
		assertTrue(app.instTA.getText().startsWith("Click \"Open\" to select the file"));
	}

	@Test
	public void openShowsTheFileAndChecksItsFormat() throws Exception
	{
		// Both file filters are offered for opening.
		assertTrue(Arrays.stream(app.getFileFC.getChoosableFileFilters()).anyMatch(f -> f instanceof CSVSaveFilter));
		assertTrue(Arrays.stream(app.getFileFC.getChoosableFileFilters()).anyMatch(f -> f instanceof TextSaveFilter));

		open(write("data.txt", DATA));
		// The text area starts with a File Name line above the file's text.
		assertEquals("File Name: data.txt\n" + DATA, app.fileOutputTA.getText());
		assertEquals("The input file is formatted properly.", app.statusTF.getText());
		assertTrue(app.combineB.isEnabled() && app.queueB.isEnabled() && app.saveB.isEnabled());

		// A file with no informant lines only draws a warning.
		open(write("noinf.txt", "g A B\n"));
		assertEquals("Warning: No lines in the input file start with I.", app.statusTF.getText());

		// The options make Analyze available, so the next check shows that a format error turns it
		// back off.
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		assertTrue(PeerNetV2.analyzeB.isEnabled());
		open(write("nogroup.txt", "I A\nA B C\n"));
		assertEquals("Error: No lines in the input file start with G.", app.statusTF.getText());
		assertFalse(PeerNetV2.analyzeB.isEnabled());
	}

	@Test
	public void combineAppendsAndCheckFormattingRechecksAnEdit() throws Exception
	{
		open(write("data.txt", DATA));
		approveLater(app.getFileFC, write("more.txt", "g C D\n"));
		onEdt(() -> app.combineB.doClick());
		// Combine adds a --- line and a File Name line before the appended text.
		assertEquals("File Name: data.txt\n" + DATA + "\n---\nFile Name: more.txt\ng C D\n", app.fileOutputTA.getText());

		onEdt(() -> app.fileOutputTA.setText("A B\n"));
		// Any edit of the text calls for a new format check.
		assertEquals("The input file's formatting must be checked before running analyses.", app.statusTF.getText());
		onEdt(() -> app.checkFormatB.doClick());
		assertEquals("Error: No lines in the input file start with G.", app.statusTF.getText());
		// After a check, the button stays off until the text changes again.
		assertFalse(app.checkFormatB.isEnabled());
	}

	@Test
	public void saveWritesTheTextWithoutItsFileNameLine() throws Exception
	{
		File data = write("data.csv", DATA);
		open(data);
		onEdt(() -> app.fileOutputTA.append("g C D\n"));
		// Saving over data.csv writes data.txt, and the File Name line is not written.
		clickLater("Save Over Original");
		onEdt(() -> app.saveB.doClick());
		assertEquals(DATA + "g C D\n", read(new File(tmp.getRoot(), "data.txt")));

		File copy = new File(tmp.getRoot(), "copy.txt");
		clickLater("Save New");
		approveLater(app.getFileFC, copy);
		onEdt(() -> app.saveB.doClick());
		assertEquals(DATA + "g C D\n", read(copy));
		// Save New also moves the shown file location to the new file.
		assertEquals(copy.getAbsolutePath(), app.fileLocTF.getText());
	}

	@Test
	public void saveNewInADottedFolderWritesIntoThatFolder() throws Exception
	{
		// The dot in the folder name is not taken as an extension, so .txt is added to "edited"
		// inside that folder.
		File folder = tmp.newFolder("obs.2010");
		open(write("data.txt", DATA));
		clickLater("Save New");
		approveLater(app.getFileFC, new File(folder, "edited"));
		onEdt(() -> app.saveB.doClick());
		assertEquals(DATA, read(new File(folder, "edited.txt")));
	}

	@Test
	public void addToQueueQueuesTheFile() throws Exception
	{
		File data = write("data.txt", DATA);
		open(data);
		onEdt(() -> app.queueB.doClick());
		assertEquals("\"data\" was added to the queue. File #1", app.statusTF.getText());
		// The queue holds the opened File in its first row, and the queue button turns off
		// afterwards.
		assertEquals(data, app.inputArray[0][0]);
		assertFalse(app.queueB.isEnabled());
	}

	@Test
	public void helpWindowShowsEachTopicsText() throws Exception
	{
		onEdt(() ->
		{
			// Built on the event thread with the main frame as owner; selecting a tree node shows
			// that node's text.
			helpFile help = new helpFile(app.frame);
			help.setVisible(true);
			assertEquals("NetJaws Help", help.tree.getModel().getRoot().toString());
			help.tree.setSelectionPath(new TreePath(help.inputFormat.getPath()));
			assertTrue(help.helpTA.getText().startsWith("All groups are denoted by a \"g\""));
			help.tree.setSelectionPath(new TreePath(help.analysesImpTestFisher.getPath()));
			assertEquals("Information about the Fisher's Exact Test", help.helpTA.getText());
		});
	}
}
