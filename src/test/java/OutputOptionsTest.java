/*
 * Checks the output options dialog by itself: its cards, which controls enable others, the checks
 * on critical values, and how Ok, Cancel and Clear All treat the options held in static fields of
 * PeerNetV2 and outputOptions. Each test starts from a new dialog on which Clear All was clicked,
 * so nothing ticked by an earlier test carries over.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Test;

public class OutputOptionsTest extends GuiTest
{
	outputOptions dialog;

	@Before
	public void newDialog() throws Exception
	{
		// Built on the event thread as Swing requires; Clear All resets whatever earlier tests
		// left in the static options.
		onEdt(() ->
		{
			dialog = new outputOptions(new JFrame());
			dialog.clearB.doClick();
		});
	}

	@Test
	public void outputOptionsButtonShowsTheDialog() throws Exception
	{
		// The dialog is modal, so the click below waits until the timer's Cancel closes it.
		clickLater("Cancel");
		onEdt(() -> app.outputB.doClick());
		assertFalse(app.outputOptionDialog.isShowing());
		assertTrue(app.outputOptionDialog.isModal());
	}

	@Test
	public void cardsAndDependentEnabling() throws Exception
	{
		onEdt(() ->
		{
			dialog.setVisible(false);
			// List index 1 shows the test statistics card in place of the first card, and index 2
			// shows the averaging card.
			dialog.list.setSelectedIndex(1);
			assertTrue(dialog.testStatJP.isVisible() && !dialog.overLayJP.isVisible());
			dialog.list.setSelectedIndex(2);
			assertTrue(dialog.avgJP.isVisible());

			// Each control enables the next: descriptive co-occurrence needs a data set, the
			// summary needs co-occurrence, binomial values need the binomial test, and individual
			// imputing needs a critical value. Combining needs a second test, disagreement rules
			// need combining, and the attribute file needs both averaging boxes.
			assertFalse(dialog.descCoocCB.isEnabled());
			dialog.allDataCB.doClick();
			assertTrue(dialog.descCoocCB.isEnabled() && !dialog.descSumCB.isEnabled());
			dialog.descCoocCB.doClick();
			assertTrue(dialog.descSumCB.isEnabled());
			assertFalse(dialog.testBinomLCVTF.isEnabled());
			dialog.testBinomCB.doClick();
			assertTrue(dialog.testBinomLCVTF.isEnabled() && !dialog.imputeIndivCB.isEnabled());
			dialog.testBinomUCVTF.setText("1.96");
			assertTrue(dialog.imputeIndivCB.isEnabled() && !dialog.imputeCombineCB.isEnabled());
			dialog.testFisherCB.doClick();
			dialog.testFisherLCVTF.setText(".05");
			assertTrue(dialog.imputeCombineCB.isEnabled() && !dialog.imputeDisAccCB.isEnabled());
			dialog.imputeCombineCB.doClick();
			assertTrue(dialog.imputeDisAccCB.isEnabled());
			dialog.avgDoAvgCB.doClick();
			assertFalse(dialog.avgAttFileB.isEnabled());
			dialog.avgDoCoocCB.doClick();
			assertTrue(dialog.avgAttFileB.isEnabled());
		});
	}

	@Test
	public void criticalValueChecksDisableOk() throws Exception
	{
		onEdt(() ->
		{
			dialog.allDataCB.doClick();
			dialog.testFisherCB.doClick();
			// Fisher values must lie between 0 and 1.
			dialog.testFisherLCVTF.setText("1.5");
			assertEquals("Error: Please enter a number between 0 and 1.", dialog.testErrorL.getText());
			assertFalse(dialog.okB.isEnabled());
			dialog.testFisherLCVTF.setText("0.5");
			assertTrue(dialog.okB.isEnabled());
			// Equal lower and upper values fail the order check.
			dialog.testFisherUCVTF.setText("0.5");
			assertEquals("Error: The lower CV must be less than the upper CV.", dialog.testErrorL.getText());
			assertFalse(dialog.okB.isEnabled());
			dialog.testFisherUCVTF.setText("");
			dialog.testBinomLCVTF.setText("abc");
			assertEquals("Error: Please enter a number.", dialog.testErrorL.getText());
			assertFalse(dialog.okB.isEnabled());
			dialog.testBinomLCVTF.setText("");
			// The co-occurrence limit must be a whole, positive number; clearing it enables Ok
			// again.
			dialog.testCOOCLCVTF.setText("2.5");
			assertEquals("Error: Please enter a whole, positive number3.", dialog.testErrorL.getText());
			dialog.testCOOCLCVTF.setText("");
			assertTrue(dialog.okB.isEnabled());
		});
	}

	@Test
	public void okSavesCancelKeepsAndClearAllUnticks() throws Exception
	{
		onEdt(() ->
		{
			dialog.allDataCB.doClick();
			dialog.testBinomCB.doClick();
			dialog.testBinomLCVTF.setText("-1.96");
			// Cancel leaves the static options as they were.
			dialog.cancelB.doClick();
			assertFalse(PeerNetV2.outputOptionCB[0]);
			dialog.okB.doClick();
			// Ok saves each tick and value into the static arrays: indices 0 and 14 for these two
			// boxes, and index 0 for the binomial lower value.
			assertTrue(PeerNetV2.outputOptionCB[0] && PeerNetV2.outputOptionCB[14]);
			assertEquals("-1.96", PeerNetV2.outputOptionCV[0]);
			assertTrue(outputOptions.ooAnaSel);

			// A new dialog reads the saved options back.
			outputOptions again = new outputOptions(new JFrame());
			assertTrue(again.allDataCB.isSelected() && again.testBinomCB.isSelected());
			assertEquals("-1.96", again.testBinomLCVTF.getText());
			again.clearB.doClick();
			assertFalse(again.allDataCB.isSelected() || again.testBinomCB.isSelected());
			assertEquals("", again.testBinomLCVTF.getText());
			// Clear All also disables the controls that depend on an unticked box.
			assertFalse(again.descCoocCB.isEnabled());
		});
	}

	@Test
	public void browseAttributeFileOffersTheFiltersAndKeepsTheFile() throws Exception
	{
		assertTrue(Arrays.stream(dialog.avgFC.getChoosableFileFilters()).anyMatch(f -> f instanceof CSVSaveFilter));
		assertTrue(Arrays.stream(dialog.avgFC.getChoosableFileFilters()).anyMatch(f -> f instanceof TextSaveFilter));
		File att = write("att.csv", "Name,Age\nA,10\n");
		onEdt(() ->
		{
			dialog.allDataCB.doClick();
			dialog.descCoocCB.doClick();
			dialog.avgDoAvgCB.doClick();
			dialog.avgDoCoocCB.doClick();
		});
		// The timer answers the chooser while the browse click waits.
		approveLater(dialog.avgFC, att);
		onEdt(() -> dialog.avgAttFileB.doClick());
		assertEquals(att, outputOptions.avgFile);
		assertEquals(att.getAbsolutePath(), dialog.avgAttFileLocTF.getText());
		// The chosen file is static, so a new dialog shows its path too.
		onEdt(() -> assertEquals(att.getAbsolutePath(), new outputOptions(new JFrame()).avgAttFileLocTF.getText()));
	}
}
