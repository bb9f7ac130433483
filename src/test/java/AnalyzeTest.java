import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AnalyzeTest extends GuiTest
{
	static final String DATA = "I A\ng A B C\ng B D\n";

	@Test
	public void analyzeWritesTheCoOccurrenceMatrixAndOpensTheFolder() throws Exception
	{
		open(write("data.txt", DATA));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		analyze();
		String out = read(new File(tmp.getRoot(), "data Output.csv"));
		assertTrue(out.startsWith("NetJaws 7.7 Output\nFile Created: "));
		assertTrue(out.contains("Co-occurrences\n,A,B,C,D\nA,,1,1,0\nB,1,,1,1\nC,1,1,,0\nD,0,1,0,\n"));
	}

	@Test
	public void progressMonitorShowsTheRealPercentage() throws Exception
	{
		open(write("data.txt", DATA));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		List<Object> updates = new ArrayList<>();
		onEdt(() ->
		{
			PeerNetV2.analyzeB.doClick();
			app.task.addPropertyChangeListener(e -> { if (e.getPropertyName().equals("update")) updates.add(e.getNewValue()); });
		});
		app.task.get();
		onEdt(() -> { });
		// 9 tokens; the first name is the 4th.
		assertEquals(400f / 9, (Float) updates.get(0), 0.001);
		app.anaTokenCurr = 4;
		onEdt(() -> app.propertyChange(new PropertyChangeEvent(app.task, "update", null, null)));
		assertEquals("Completed 44.44%.", app.progressMonitor.getNote());
	}
}
