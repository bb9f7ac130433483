import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the NetJaws window for each test and drives it on the event thread as a user would:
 * dialogs are answered by timers while the click that shows them waits.
 */
public abstract class GuiTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	PeerNetV2 app;

	interface Step
	{
		void run() throws Exception;
	}

	@Before
	public void startApp() throws Exception
	{
		// The options are static; give each test the defaults a new start has.
		Arrays.fill(PeerNetV2.outputOptionCB, 25, 29, true);
		PeerNetV2.outputOptionCB[25] = false;
		outputOptions.avgFile = null;
		onEdt(() -> app = new PeerNetV2());
	}

	@After
	public void closeApp() throws Exception
	{
		onEdt(() ->
		{
			// analyzeB is static: each window adds itself as one more listener.
			PeerNetV2.analyzeB.removeActionListener(app);
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	static void onEdt(Step step) throws Exception
	{
		Throwable[] thrown = new Throwable[1];
		SwingUtilities.invokeAndWait(() ->
		{
			try
			{
				step.run();
			}
			catch (Throwable t)
			{
				thrown[0] = t;
			}
		});
		if (thrown[0] instanceof Error) throw (Error) thrown[0];
		if (thrown[0] != null) throw (Exception) thrown[0];
	}

	File write(String name, String text) throws Exception
	{
		File f = new File(tmp.getRoot(), name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	static String read(File f) throws Exception
	{
		return Files.readString(f.toPath());
	}

	/** Approves the chooser with the file as soon as the chooser shows. */
	static void approveLater(JFileChooser chooser, File f)
	{
		Timer timer = new Timer(50, null);
		timer.addActionListener(e ->
		{
			if (!chooser.isShowing()) return;
			timer.stop();
			chooser.setSelectedFile(f);
			chooser.approveSelection();
		});
		timer.start();
	}

	/** Clicks the button with this text as soon as a window shows one. */
	static void clickLater(String text)
	{
		Timer timer = new Timer(50, null);
		timer.addActionListener(e ->
		{
			for (Window w : Window.getWindows())
			{
				AbstractButton b = w.isShowing() ? find(w, text) : null;
				if (b == null) continue;
				timer.stop();
				b.doClick();
				return;
			}
		});
		timer.start();
	}

	static AbstractButton find(Container c, String text)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) return (AbstractButton) child;
			if (child instanceof Container)
			{
				AbstractButton b = find((Container) child, text);
				if (b != null) return b;
			}
		}
		return null;
	}

	void open(File f) throws Exception
	{
		approveLater(app.getFileFC, f);
		onEdt(() -> app.openB.doClick());
	}

	/** Ticks options in a new options dialog after Clear All, and saves them with Ok. */
	static void options(Consumer<outputOptions> ticks) throws Exception
	{
		onEdt(() ->
		{
			outputOptions dialog = new outputOptions(new JFrame());
			dialog.clearB.doClick();
			ticks.accept(dialog);
			dialog.okB.doClick();
			dialog.dispose();
		});
	}

	/** Clicks Analyze and waits for the run to end; a run that ends in a throw fails. */
	void analyze() throws Exception
	{
		assertTrue("Analyze is enabled", PeerNetV2.analyzeB.isEnabled());
		onEdt(() -> PeerNetV2.analyzeB.doClick());
		app.task.get(60, TimeUnit.SECONDS);
	}
}
