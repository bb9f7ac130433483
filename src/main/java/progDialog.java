import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Progress window with a status line, a 0 to 100 bar and a Cancel button.
 */
public class progDialog extends JDialog implements ActionListener
{
	JProgressBar progBar;
	JButton cancelB = new JButton("Cancel");
	/**
	 * Static so that setStatus can be called without an instance. It stays null until the first
	 * progDialog is built.
	 */
	static JTextField progTF;
	
	JPanel pane = new JPanel();
	
	/**
	 * One dialog shared by all instances. Each new progDialog replaces its content pane and shows
	 * it again, so only the newest bar and status line are visible.
	 */
	static JDialog dialog = new JDialog();
	
	progDialog()
	{
		progTF = new JTextField("Finding file");
		progTF.setOpaque(false);
		progTF.setEditable(false);
		progTF.setHighlighter(null);
		progTF.setBorder(null);
		// The range is 0 to 100, so setProg takes a percentage. For example, 37 shows as 37%. The
		// bar's model clamps values outside the range.
		progBar = new JProgressBar(0,100);
		progBar.setValue(0);
		progBar.setStringPainted(true);	// draw the string (percentage of the bar completed) on the bar
	// set the layout
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));	// vertical
		pane.add(progTF);		// the description
		pane.add(Box.createRigidArea(new Dimension(0, 5)));	// space
		pane.add(progBar);		// add the progress bar
		pane.add(Box.createRigidArea(new Dimension(0, 5)));	// space
		pane.add(cancelB);	// the cancel button
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		cancelB.setAlignmentX(JButton.CENTER_ALIGNMENT);
		cancelB.addActionListener(this);	// add the listener
	// add to the dialog
		dialog.setContentPane(pane);
		dialog.pack();
		dialog.setTitle("Analyzing Network Report");
		dialog.setLocationRelativeTo(null);
		// Keeps the progress window above other windows while work runs.
		dialog.setAlwaysOnTop(true);
		dialog.setVisible(true);
	}
	/**
	 * Cancel only hides the shared dialog, the same as seeProg(false).
	 */
	public void actionPerformed(ActionEvent e)	// cancel action
	{
		dialog.setVisible(false);
	}
	/**
	 * Precondition: a progDialog must have been constructed first, or progTF is still null.
	 */
	public static void setStatus(String status)	// update the status of the progress
	{
		progTF.setText(status);
	}
	public void setProg(int prog)	// update the percent processed
	{
		progBar.setValue(prog);
	}
	/**
	 * Acts on the shared dialog, whichever instance created it.
	 */
	public static void seeProg(boolean see)	// show this dialog?
	{
		dialog.setVisible(see);
	}
}
