import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class AnalyzeTest extends GuiTest
{
	@Test
	public void analyzeWritesTheCoOccurrenceMatrixAndOpensTheFolder() throws Exception
	{
		open(write("data.txt", "I A\ng A B C\ng B D\n"));
		options(o -> { o.allDataCB.doClick(); o.descCoocCB.doClick(); });
		analyze();
		String out = read(new File(tmp.getRoot(), "data Output.csv"));
		assertTrue(out.startsWith("NetJaws 7.7 Output\nFile Created: "));
		assertTrue(out.contains("Co-occurrences\n,A,B,C,D\nA,,1,1,0\nB,1,,1,1\nC,1,1,,0\nD,0,1,0,\n"));
	}
}
