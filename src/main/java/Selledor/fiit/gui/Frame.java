/*
 * Serves as the base window for each window class shown here and supplies factory methods that
 * build Swing components at absolute coordinates. The constructor applies the system look and
 * feel, sets the icon, sizes the window, switches off the layout manager and shows the window, in
 * that order. As a result, a subclass adds its components to a window already on screen, must
 * place each one by bounds, and then repaints. Each create method returns a new, unattached
 * component; the caller adds it to a window or panel and registers its own listener.
 */
package Selledor.fiit.gui;

import java.awt.Color;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Trieda obsahujuca metody na vytvaranie objektov ako
 * - JTextField
 * - JFormattedTextField
 * - JScrollPane
 * - JTextArea
 * - JCheckBox
 * - JRadioButton
 * - JLabel
 * - JPanel
 * - JTabbedPane
 * - JButton
 * 
 * 
 */
public class Frame extends JFrame
{
    private static final long serialVersionUID = 1L;
    
    public Frame(int width, int height)
    {
        // nastavim system look and feel
        try {
            // Set before any component of this window exists, so the components made afterwards
            // use the system look; a failure is only printed and the default look stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.out.println("Error setting native LAF: " + e);
        }
        
        // The icon path is resolved relative to the working directory the process was started in.
        setIconImage(new ImageIcon("./icons/mail_icon.png").getImage());
        
        // pack creates the native window first, then setSize replaces the packed size with the
        // requested one, for example 800 by 690 for the main window.
        pack();
        setSize(width, height);
        // A null layout on a JFrame goes to its content pane, so every child needs explicit
        // bounds; showing the window here means subclass constructors add components to a visible
        // window and must repaint.
        setLayout(null);
        setVisible(true);
    }
    
    /** JTextField **/
    protected JTextField createTextField(int x, int y, int width, int height, boolean editable)
    {
        JTextField textField = new JTextField();
        textField.setEditable(editable);
        // For example, (320, 10, 100, 20) spans x 320 to 420.
        textField.setBounds(x, y, width, height);
        
        return textField;
    }
    
    /** JFormattedTextField **/
    protected JFormattedTextField createFormattedTextField(int x, int y, int width, int height, boolean editable)
    {
        JFormattedTextField textField = new JFormattedTextField();
        textField.setEditable(editable);
        textField.setBounds(x, y, width, height);
        
        return textField;
    }
    
    /** JScrollPane **/
    protected JScrollPane createScrollPane(int x, int y, int width, int height, JTextArea textArea)
    {
        JScrollPane scrollPane=new JScrollPane(textArea);
        scrollPane.setBounds(x, y, width, height);
        scrollPane.setBorder(null);
        return scrollPane;
    }
    
    /** JTextArea **/
    protected JTextArea createTextArea(boolean editable)
    {
        JTextArea textArea=new JTextArea();
        textArea.setEditable(editable);
        textArea.setBorder(null);
        // Transparent and borderless, so the area reads like a multi-line label over its parent's
        // background.
        textArea.setOpaque(false);
        return textArea;
    }
    
    /** JCheckBox **/
    protected JCheckBox createCheckBox(int x, int y, int width, int height,String text, boolean selected, String actionCommand)
    {
        JCheckBox checkBox=new JCheckBox();
        checkBox.setBounds(x, y, width, height);
        checkBox.setSelected(selected);
        checkBox.setText(text);
        checkBox.setActionCommand(actionCommand);
        return checkBox;
    }
    
    /** JRadioButton **/
    protected JRadioButton createRadioButton(int x, int y, int width, int height,String text, boolean selected, String actionCommand)
    {
        JRadioButton radioButton=new JRadioButton();
        radioButton.setBounds(x, y, width, height);
        radioButton.setSelected(selected);
        radioButton.setText(text);
        radioButton.setActionCommand(actionCommand);
        return radioButton;
    }
    
    /** JLabel **/
    protected JLabel createLabel(String text,int x, int y, int width, int height)
    {
        JLabel label=new JLabel(text);
        label.setBounds(x,y,width,height);
        return label;
    }

    /** JPanel **/
    protected JPanel createPanel(int x, int y, int width, int height,String text)
    {
        JPanel panel=new JPanel();
        // Children of the panel are placed by absolute bounds too; an empty title, as the main
        // window passes for its button bar, leaves only the black line.
        panel.setLayout(null);
        panel.setBorder(BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.black),text));
        
        panel.setBounds(x, y, width, height);
        
        return panel;
    }
    
    /** JTabbedPane **/
    protected JTabbedPane createTabbedPane(int x, int y, int width, int height)
    {
        JTabbedPane tabbedPane=new JTabbedPane();
        
        tabbedPane.setBounds(x,y,width,height);
        return tabbedPane;
    }
    
    /** JPanel - jedna zalozka **/
    protected JPanel createTab(String text)
    {
        // The false argument turns double buffering off for this tab panel.
        JPanel panel = new JPanel(false);
        panel.setBounds(0, 0, 1000, 1000);
        JLabel filler = new JLabel(text);
        filler.setHorizontalAlignment(JLabel.CENTER);
        panel.setLayout(null);
        panel.add(filler);
        return panel;
    }
    
    /** JButton **/
    protected JButton createButton(String text, int x, int y, int width, int height, String actionCommand)
    {
        JButton button=new JButton(text);
        button.setBounds(x, y, width, height);
        button.setActionCommand(actionCommand);
        return button;
    }
    
    /** JFileChooser **/
    protected JFileChooser createFileChooser()
    {
        // The chooser opens in the absolute working directory and returns folders only, which is
        // what the settings window stores as the email directory.
        File f  = new File(".");
        String path = f.getAbsolutePath();
        JFileChooser fileChooser = new JFileChooser(path);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY); 
        return fileChooser;

    }

}
