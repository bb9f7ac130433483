import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and files ending in ".txt".
 */
public class TextSaveFilter extends FileFilter
{
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".txt");
	}
	
	public String getDescription()
	{
		return "Text Files (*.txt)";
	}
}
