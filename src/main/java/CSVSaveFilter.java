import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and files ending in ".csv".
 */
public class CSVSaveFilter extends FileFilter
{
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".csv");
	}
	
	public String getDescription()
	{
		return "CSV Files (*.csv)";
	}
}
