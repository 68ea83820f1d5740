/*
 * Swing window that lets the user set two percentages with sliders and saves them to a file named
 * osa.cfg, together with a fixed keyword and a checksum. The constructor builds and shows the
 * whole window. The save button's listener first loops through a file chooser until it has a
 * usable osa.cfg or the user cancels. It then turns the keyword, slider values and checksum into a
 * bit array and writes each bit inside random printable text as UTF-16. Both the window's close
 * button and Close Tool go through windowClosing, which ends the process.
 */
package osa.cfg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Window to control OSA JAE Configuration Settings.
 */
public class CfgFrame extends JFrame 
{	
	/**
	 * Builds every component, wires the listeners and ends by showing the frame, so constructing
	 * it is enough to open the tool; the listeners below capture final locals such as frame, the
	 * text field and the sliders.
	 */
	public
	CfgFrame () 
	{
		super ("OSA 3.0b JAE - Configuration Tool");
		final JFrame frame = this;
		
		// This mask delivers window events to processWindowEvent, and DO_NOTHING_ON_CLOSE stops
		// the frame from hiding by itself, so a close request reaches windowClosing.
		enableEvents (AWTEvent.WINDOW_EVENT_MASK);
		setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);		
		setResizable (false);
		setSize (400, 400);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Halving the spare width and height with an unsigned shift centers the 400x400 frame on
		// the screen.
		setLocation (((screenSize.width - getWidth ()) >>> 1),
								 ((screenSize.height - getHeight ()) >>> 1));
		URL url = CfgFrame.class.getResource ("osa.gif");
		setIconImage (new ImageIcon (url).getImage ());
		JPanel contentPane = (JPanel) getContentPane ();
		contentPane.setLayout (new BorderLayout ());
		
		final Dimension buttonPreferredSize =
			new Dimension (160, // == width
										 24);	// == height
	
		JLabel titleTLabel =
			new JLabel ("Настройка Параметров Системы OSA");
		titleTLabel.setHorizontalAlignment (JLabel.CENTER);
		titleTLabel.setVerticalAlignment (JLabel.BOTTOM);
		// Only the height is forced to 24, keeping the width the label needs for its text.
		Dimension dimension = titleTLabel.getPreferredSize ();
		dimension.height =
			24;
		titleTLabel.setPreferredSize (dimension);
		JLabel titleBLabel =
			new JLabel ("(Параметры Хранятся В Файле \"osa.cfg\")");
		titleBLabel.setHorizontalAlignment (JLabel.CENTER);
		titleBLabel.setVerticalAlignment (JLabel.TOP);
		dimension = titleBLabel.getPreferredSize ();
		dimension.height =
			24;
		titleBLabel.setPreferredSize (dimension);
		
		JPanel titlePanel =
			new JPanel (new GridLayout (2, 1));
		
		titlePanel.add (titleTLabel);
		titlePanel.add (titleBLabel);
		
		contentPane.add (titlePanel, BorderLayout.NORTH);
		
		
		JPanel centralPane =
			new JPanel (new BorderLayout ());
		
		centralPane.setBorder (BorderFactory.createEtchedBorder ());
		
		centralPane.add (Box.createHorizontalStrut (20), BorderLayout.WEST);
		centralPane.add (Box.createHorizontalStrut (20), BorderLayout.EAST);
		
		contentPane.add (centralPane, BorderLayout.CENTER);
		
		
		JPanel cfgPane =
			new JPanel (new GridLayout (4, 1));
		
		centralPane.add (cfgPane, BorderLayout.CENTER);
		
		
		JPanel cfgPanelA =
			new JPanel (new BorderLayout ());
		
		JLabel cfgLabelA =
			new JLabel ("  Password:");
		cfgLabelA.setHorizontalAlignment (JLabel.LEFT);
		cfgLabelA.setVerticalAlignment (JLabel.BOTTOM);
		cfgPanelA.add (cfgLabelA, BorderLayout.CENTER);
		
		// The field is filled with "options" and then made read-only and disabled, so the saved
		// keyword is this text; the caret is placed while the field is still editable.
		final JTextField cfgTextFieldA =
			new JTextField ();
		cfgTextFieldA.getCaret().setSelectionVisible (true);
		cfgTextFieldA.getCaret().setVisible (true);
		cfgTextFieldA.setEditable (true);
		cfgTextFieldA.setText
			("options");
		cfgTextFieldA.setCaretPosition (cfgTextFieldA.getText().length ());
		cfgTextFieldA.setEditable (false);
		cfgTextFieldA.getCaret().setVisible (false);
		cfgTextFieldA.setEnabled (false);
		cfgPanelA.add (cfgTextFieldA, BorderLayout.SOUTH);
		
		cfgPane.add (cfgPanelA);
		
		
		final String
			cfgStringB =
				"  Число Правильных Функций Выбора: ";
		
		
		JPanel cfgPanelB =
			new JPanel (new BorderLayout ());
		
		final JLabel cfgLabelB =
			new JLabel ();
		cfgLabelB.setHorizontalAlignment (JLabel.LEFT);
		cfgLabelB.setVerticalAlignment (JLabel.BOTTOM);
		cfgPanelB.add (cfgLabelB, BorderLayout.CENTER);
		
		final JSlider cfgSliderB =
			new JSlider (0, 100, 80);
		cfgSliderB.setMajorTickSpacing (10);
		cfgSliderB.setPaintTicks (true);
		cfgSliderB.setFocusable (false);
		cfgSliderB.setEnabled (true);
		cfgSliderB.addChangeListener
			(
			 new ChangeListener ()
			 {
			 public void
			 stateChanged (ChangeEvent ce)
			 {
				 int value =
					 cfgSliderB.getValue ();
				 cfgLabelB.setText
					 (cfgStringB + value + " %");
			 }//public void stateChanged (ChangeEvent ce)
			 }//ChangeListener ()
			 );
		// Fires the listener once with a null event, which it never reads, so the label shows the
		// initial 80 % before the slider is moved.
		cfgSliderB.getChangeListeners()[0].stateChanged
			(null);
		cfgPanelB.add (cfgSliderB, BorderLayout.SOUTH);
		
		cfgPane.add (cfgPanelB);
		
		
		final String
			cfgStringC =
				"  Число Генерируемых Функций Переходов: ";
		
		
		JPanel cfgPanelC =
			new JPanel (new BorderLayout ());
		
		final JLabel cfgLabelC =
			new JLabel ();
		cfgLabelC.setHorizontalAlignment (JLabel.LEFT);
		cfgLabelC.setVerticalAlignment (JLabel.BOTTOM);
		cfgPanelC.add (cfgLabelC, BorderLayout.CENTER);
		
		final JSlider cfgSliderC =
			new JSlider (0, 100, 80);
		cfgSliderC.setMajorTickSpacing (10);
		cfgSliderC.setPaintTicks (true);
		cfgSliderC.setFocusable (false);
		cfgSliderC.setEnabled (true);
		cfgSliderC.addChangeListener
			(
			 new ChangeListener ()
			 {
			 public void
			 stateChanged (ChangeEvent ce)
			 {
				 int value =
					 cfgSliderC.getValue ();
				 cfgLabelC.setText
					 (cfgStringC + value + " %");
			 }//public void stateChanged (ChangeEvent ce)
			 }//ChangeListener ()
			 );
		cfgSliderC.getChangeListeners()[0].stateChanged
			(null);
		cfgPanelC.add (cfgSliderC, BorderLayout.SOUTH);
		
		cfgPane.add (cfgPanelC);
		
		cfgPane.add (Box.createHorizontalStrut (0));
		
		
		JButton buttonSave =
			new JButton ("Save Configuration");
		buttonSave.setMnemonic (KeyEvent.VK_S);
		buttonSave.setFocusable (false);
		buttonSave.setEnabled (true);
		buttonSave.setPreferredSize (buttonPreferredSize);
		buttonSave.addActionListener
			(
			 new ActionListener ()
			 {
			 public void
			 actionPerformed (ActionEvent ae)
			 {
				 // Stays null until a usable file is chosen; the do-while below repeats while it
				 // is null.
				 File cfgFile = null;
				 // create a dialog for selecting configuration file
				 final CfgFileFilter cfgFileFilter =
					 new CfgFileFilter ();
				 final String saveDialogTitle =
					 "Save Configuration File";
				 JFileChooser fileChooser =
					 new JFileChooser ();
				 fileChooser.setDialogTitle
					 (saveDialogTitle);
				 // Only the osa.cfg filter is offered, so the list shows directories and files
				 // named osa.cfg in any letter case.
				 fileChooser.setAcceptAllFileFilterUsed
					 (false);
				 fileChooser.setDragEnabled
					 (false);
				 fileChooser.setFileHidingEnabled
					 (false);
				 fileChooser.setMultiSelectionEnabled
					 (false);
				 fileChooser.addChoosableFileFilter
					 (cfgFileFilter);
				 // select configuration file
				 do 
					 {//do
						 int result =
							 fileChooser.showSaveDialog (frame);
						 if (result != JFileChooser.APPROVE_OPTION)
							 {
								 return; // cancelled or failed
							 }
						 File selectedFile = fileChooser.getSelectedFile();
						 
						 if (selectedFile == null)
							 {
								 continue; // error, try again
							 }
						 String fileName = selectedFile.getName();
						 
						 // The typed name must be osa.cfg ignoring case; any other name reopens
						 // the chooser.
						 if (!cfgFileFilter.acceptName (fileName))
							 {
								 continue; // unsupported format, try again
							 }
						 // An existing regular file must be writable, a missing one is created
						 // empty, and any other existing entry such as a directory is refused.
						 try
							 {//try
								 if (selectedFile.isFile ())
									 {
										 if (!selectedFile.canWrite ())
											 {
												 continue; // read-only, try again
											 }
									 }//if (selectedFile.isFile ())
								 else if (!selectedFile.exists ())
									 {
										 if (!selectedFile.createNewFile ())
											 {
												 continue; // try again
											 }//if (!selectedFile.createNewFile ())
									 }//else if (!selectedFile.exists ())
								 else // selectedFile.exists () && !selectedFile.isFile ()
									 continue; // try again
								 // A new or empty file needs no confirmation; continue in a
								 // do-while jumps to the condition, which now sees cfgFile set and
								 // ends the loop.
								 if (selectedFile.length() <= 0L)
									 {
										 cfgFile = selectedFile; // empty
										 continue; // leaves the loop
									 }
								 // replace file with new version?
								 result =
									 JOptionPane.showConfirmDialog
										 (frame,
											"Do you want to replace configuration file?",
											saveDialogTitle,
											JOptionPane.YES_NO_CANCEL_OPTION,
											JOptionPane.QUESTION_MESSAGE);
								 // Yes falls through to accept the file, No reopens the chooser
								 // with cfgFile still null, and Cancel or closing the dialog
								 // abandons the save.
								 switch (result)
									 {
									 case JOptionPane.YES_OPTION:
										 break;//case JOptionPane.YES_OPTION:
									 case JOptionPane.NO_OPTION:
										 continue; // try again
									 default://cancel or dialog closed
										 return; // cancel
									 }//switch (result)
								 cfgFile =
									 selectedFile; // accepted
							 }//try
						 catch (IOException ex)
							 {
								 cfgFile = null;
								 continue; // try again
							 }
					 }//do
				 while (cfgFile == null);
				 
				 BufferedWriter bufferedWriter =
					 null;
				 try
					 {
						 final int saveSize =
							 256;
						 // Java's UTF-16 charset writes a byte order mark before the text; the
						 // buffer holds 256 characters.
						 bufferedWriter =
							 new BufferedWriter
							 (
								new OutputStreamWriter (new FileOutputStream (cfgFile), "UTF-16"),
								saveSize);
						 Random osaRandom =
							 new Random (); // create system pseudo-random values generator
						 String kw =
							 cfgTextFieldA.getText ().toLowerCase ();
						 int sk =
							 cfgSliderB.getValue ();
						 int fk =
							 cfgSliderC.getValue ();
						 // Keywords longer than 32 characters are cut to the first 32 and an empty
						 // one becomes "password"; the field is then updated to show what is
						 // actually saved.
						 if (kw.length () <= 32)
							 kw =
								 (kw);
						 else
							 kw =
								 kw.substring (0, 32);
						 if (kw.length () <= 0)
							 kw =
								 "password";
						 cfgTextFieldA.setText (kw);
						 int q =
							 kw.length ();
						 cfgTextFieldA.setCaretPosition (q);
						 // With "options", 80 and 80 this gives (7+80+80+1367)*11 = 16874, and
						 // adding the character codes (780) makes 17654.
						 int crc =
							 (q + sk + fk + 1367) * 11;
						 for (int i = 0; i < q; ++i)
							 {
								 crc +=
									 kw.charAt (i);
							 }//for (int i = 0; i < q; ++i)
						 // Each keyword character takes 16 bits, then 32 each for the two slider
						 // values and the checksum, so "options" needs 7*16+96 = 208 entries,
						 // filled in that order.
						 boolean[] ba =
							 new boolean [q*16+32*3];
						 int bi =
							 0;
						 // Bits are stored least significant first, so 'o' (111, binary 1101111)
						 // begins true, true, true, true, false.
						 for (int i = 0, k; i < q; ++i)
							 {
								 k =
									 kw.charAt (i);
								 for (int j = 0; j < 16; ++j)
									 {
										 ba[bi] =
											 false;
										 if ((k>>>j & 1) != 0)
											 ba[bi] =
												 true;
										 ++bi;
									 }//for (int j = 0; j < 16; ++j)
							 }//for (int i = 0, k; i < q; ++i)
						 // The same least-significant-first layout follows for the first slider
						 // value, then the second, then the checksum.
						 for (int j = 0; j < 32; ++j)
							 {
								 ba[bi] =
									 false;
								 if ((sk>>>j & 1) != 0)
									 ba[bi] =
										 true;
								 ++bi;
							 }//for (int j = 0; j < 32; ++j)
						 for (int j = 0; j < 32; ++j)
							 {
								 ba[bi] =
									 false;
								 if ((fk>>>j & 1) != 0)
									 ba[bi] =
										 true;
								 ++bi;
							 }//for (int j = 0; j < 32; ++j)
						 for (int j = 0; j < 32; ++j)
							 {
								 ba[bi] =
									 false;
								 if ((crc>>>j & 1) != 0)
									 ba[bi] =
										 true;
								 ++bi;
							 }//for (int j = 0; j < 32; ++j)
						 q =
							 ba.length;
						 // each bit is written as the parity of a letter
						 // surrounded by random filler characters
						 for (int i = 0, k, j; i < q; ++i)
							 {
								 for (j = 0; j < 3; ++j)
									 {
										 // A signed remainder by 96 lies between -95 and 95;
										 // negating negatives gives 0 to 95, so each filler
										 // character is between 0x20 and 0x7F.
										 k =
											 (osaRandom.nextInt () % 96);
										 if (k < 0)
											 k =
												 -k;
										 bufferedWriter.write (0x20 + k);
										 // A line break follows only when this remainder is zero,
										 // so lines break at random points in the text.
										 k =
											 (osaRandom.nextInt () % 29);
										 if (k < 0)
											 k =
												 -k;
										 if (k == 0)
											 bufferedWriter.newLine ();
									 }//for (j = 0; j < 3; ++j)
								 // The letter case is picked at random; only the letter's offset
								 // from 'a' or 'A' carries the bit.
								 if ((osaRandom.nextInt () % 2) != 0)
									 {
										 // With k from 0 to 12, the offset k*2 is even for a false
										 // bit and k*2+1 is odd for a true bit; for example, k = 3
										 // with a true bit writes 'a'+7, which is 'h'.
										 k =
											 (osaRandom.nextInt () % 13);
										 if (k < 0)
											 k =
												 -k;
										 if (ba[i])
											 bufferedWriter.write (k * 2 + 1 + (int)'a');
										 else
											 bufferedWriter.write (k * 2 + (int)'a');
									 }//if ((osaRandom.nextInt () % 2) != 0)
								 else
									 {
										 k =
											 (osaRandom.nextInt () % 13);
										 if (k < 0)
											 k =
												 -k;
										 if (ba[i])
											 bufferedWriter.write (k * 2 + 1 + (int)'A');
										 else
											 bufferedWriter.write (k * 2 + (int)'A');
									 }//else
								 k =
									 (osaRandom.nextInt () % 29);
								 if (k < 0)
									 k =
										 -k;
								 if (k == 0)
									 bufferedWriter.newLine ();
								 // Each bit becomes three filler characters, one letter and five
								 // filler characters, nine characters plus any random line breaks.
								 for (j = 0; j < 5; ++j)
									 {
										 k =
											 (osaRandom.nextInt () % 96);
										 if (k < 0)
											 k =
												 -k;
										 bufferedWriter.write (0x20 + k);
										 k =
											 (osaRandom.nextInt () % 29);
										 if (k < 0)
											 k =
												 -k;
										 if (k == 0)
											 bufferedWriter.newLine ();
									 }//for (j = 0; j < 5; ++j)
							 }//for (int i = 0, k, j; i < q; ++i)
						 // Flushing and closing inside the try sends any write or close failure to
						 // the handler below; a successful save returns with no message.
						 bufferedWriter.newLine ();
						 bufferedWriter.flush ();
						 bufferedWriter.close ();
						 return; // done
					 }//try
				 catch (IOException e) // open or close
					 { 
						 try
							 {
								 // The writer is null when opening the file failed; errors from
								 // this close are ignored so that the first exception's message is
								 // the one shown.
								 if (bufferedWriter != null)
									 bufferedWriter.close (); // release the file
							 }
						 catch (IOException ex)
							 {
							 }
						 // After the message the listener ends, and the user can press Save again.
						 JOptionPane.showMessageDialog
							 (frame, e.getMessage (), saveDialogTitle, JOptionPane.ERROR_MESSAGE);
					 }//IOException
			 }//public void actionPerformed (ActionEvent ae)
			 }//ActionListener ()
			 );
		
		JButton buttonClose =
			new JButton ("Close Tool");
		buttonClose.setMnemonic (KeyEvent.VK_C);
		buttonClose.setFocusable (false);
		buttonClose.setEnabled (true);
		buttonClose.setPreferredSize (buttonPreferredSize);
		buttonClose.addActionListener
			(
			 new ActionListener ()
			 {
			 public void
			 actionPerformed (ActionEvent ae)
			 {
				 windowClosing ();
			 }//public void actionPerformed (ActionEvent ae)
			 }//ActionListener ()
			 );
		
		FlowLayout buttonFlowLayout =
			new FlowLayout (FlowLayout.CENTER);
		buttonFlowLayout.setHgap (8);
		
		JPanel buttonPanel =
			new JPanel (buttonFlowLayout);
		
		buttonPanel.add (buttonSave);
		// The 28-pixel strut is taller than the 24-pixel buttons and sets the height of the button
		// row.
		buttonPanel.add (Box.createVerticalStrut (28));
		buttonPanel.add (buttonClose);
		
		contentPane.add (buttonPanel, BorderLayout.SOUTH);
		
		validate ();
		setVisible (true); // show frame
		
	}//public CfgFrame ()
	
	/**
	 * Hides and releases the frame, then ends the whole process with status 0, so no code after a
	 * call to it runs.
	 */
	void
	windowClosing ()
	{
		setVisible (false);
		dispose ();
		System.exit (0);
	}
	
	protected void
	processWindowEvent (WindowEvent windowEvent)
	{
		// Only close requests are intercepted; every other window event keeps its default
		// handling.
		if (windowEvent.getID () == WindowEvent.WINDOW_CLOSING)
			{
				windowClosing ();
			}//if (windowEvent.getID () == WindowEvent.WINDOW_CLOSING)
		else
			{
				super.processWindowEvent (windowEvent);
			}
	}

	public static void
	main (String[] args)
	{
		try
			{
				// Any exception from setting the look and feel or building the frame ends main
				// without showing a window.
				UIManager.setLookAndFeel
					(UIManager.getSystemLookAndFeelClassName
					 ());
				new CfgFrame ();
			}//try
		catch (Exception e)
			{
			}
	}//public static void main (String[] args)

}//public class CfgFrame extends JFrame
