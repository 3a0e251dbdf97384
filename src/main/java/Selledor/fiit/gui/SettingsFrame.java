/*
 * Edits process-wide static settings: the email directory in Constant, chosen through a folder
 * dialog, and the three search-mode flags in Global, chosen by grouped radio buttons. The radio
 * buttons read their starting state from Global when the window is built. Each click routes
 * through actionPerformed to a handler that rewrites all three flags. Every change is written to
 * the static fields at once, and Close only disposes the window.
 */
package Selledor.fiit.gui;

import Selledor.fiit.email.Global;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 
 * Okno, ktore sa zobrazi v pripade volby Settings.
 * 
 */
public class SettingsFrame extends Frame implements ActionListener
{
    private static final long serialVersionUID = 1L;
    
    private JPanel pSettings;   
    /**
     * One chooser per window, opened at the working directory and limited to folders.
     */
    private JFileChooser openDialog = createFileChooser();
    
    private JTextField tfEmailDirectory;
    /**
     * The initial selection is copied from the Global flags when the window is built, so it shows
     * the mode in force at that moment.
     */
    private JRadioButton rbParagraph = createRadioButton(10,130,250,20,"ber do úvahy paragrafy",Global.useParagraph,"chbParagraph");
    private JRadioButton rbWordDistance = createRadioButton(10,160,250,20, "ber do úvahy vzdialenosť slov", Global.useWordDistance,"chbWordDistance");
    private JRadioButton rbSentenceDistance = createRadioButton(10,190,250,20, "ber do úvahy vzdialenosť viet" ,Global.useSentenceDistance ,"chbSentenceDistance");
    
    private ButtonGroup bgGroup = new ButtonGroup();
        
    private JButton bChooseEmailDirectory,bClose;

    /**
     * Konstruktor
     */
    public SettingsFrame()
    {
        super(500,500);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Nastavenia aplikácie");
        setLocation(400,100);

        addObject();   
        repaint();
    }
    
    /**
     * Pricida objekty do okna.
     */
    private void addObject()
    {        
        pSettings          = createPanel(5,10,480,450,"Nastavenia");
        
        JLabel lEmailDirectory      = createLabel("Zvoľ úložisko emailov (cesta k adresáru): ", 10, 30,250,20);
        pSettings.add(lEmailDirectory);
        
        // Not editable, so the directory changes only through the chooser; the field starts from
        // the current Constant.EMAIL_DIRECTORY.
        tfEmailDirectory   = createTextField(10, 50,330, 20, false);
        tfEmailDirectory.setText(Constant.EMAIL_DIRECTORY);
        pSettings.add(tfEmailDirectory);
        
        bChooseEmailDirectory        = createButton("Otvor", 350, 50, 120, 20, "bChooseEmailDirectory");
        bChooseEmailDirectory.addActionListener(this);
        pSettings.add(bChooseEmailDirectory);
        
        JLabel lSearchMode      = createLabel("Pri vyhľadávaní v emailoch:", 10, 100,250,20);
        pSettings.add(lSearchMode);
                      
        // Grouping keeps at most one of the three selected; ButtonGroup deselects a button that is
        // added while another button in the group is already selected.
        bgGroup.add(rbParagraph);
        bgGroup.add(rbWordDistance);
        bgGroup.add(rbSentenceDistance);
        
        rbParagraph.addActionListener(this);
        rbWordDistance.addActionListener(this);
        rbSentenceDistance.addActionListener(this);
              
        pSettings.add(rbParagraph);
        pSettings.add(rbWordDistance);
        pSettings.add(rbSentenceDistance);
               
        add(pSettings);
        
        // Here "exit" only disposes this window, unlike the main window, where the same command
        // ends the process.
        bClose        = createButton("Zatvor", 370, 420, 100, 20, "exit");
        bClose.addActionListener(this);
        pSettings.add(bClose);
    } 
     
    /**
     * Each handler sets one flag and clears the other two, so after any click exactly one search
     * mode is true in Global.
     */
    private void chbParagraph_onClick()
    {
        Global.useParagraph = true;
        Global.useWordDistance = false;
        Global.useSentenceDistance = false;
    }
    
    private void chbWordDistance_onClick()
    {
        Global.useParagraph = false;
        Global.useWordDistance = true;
        Global.useSentenceDistance = false;
    }
    
    private void chbSentenceDistance_onClick() {
        Global.useParagraph = false;
        Global.useWordDistance = false;
        Global.useSentenceDistance = true;
    }
    
    private void bChooseEmailDirectory_onClick()
    {
        // Only a folder that the dialog approves is taken as the choice. Cancel keeps the old one.
        if(openDialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && openDialog.getSelectedFile() != null)
        {
            // The absolute path goes straight into the static field, so any code that reads
            // Constant.EMAIL_DIRECTORY later sees it at once, with no separate save step.
            Constant.EMAIL_DIRECTORY = openDialog.getSelectedFile().getAbsolutePath();
            tfEmailDirectory.setText(Constant.EMAIL_DIRECTORY);
        }
    }
    
    /**
     * Obsluha stlacenia tlacidla
     * 
     * @param e
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if("exit".equals(e.getActionCommand()))
           dispose();
        
        if("chbParagraph".equals(e.getActionCommand()))
            chbParagraph_onClick();
        
        if("chbWordDistance".equals(e.getActionCommand()))
            chbWordDistance_onClick();

        if("chbSentenceDistance".equals(e.getActionCommand()))
            chbSentenceDistance_onClick();
        
        if("bChooseEmailDirectory".equals(e.getActionCommand()))
            bChooseEmailDirectory_onClick();
        
    }
    
    public void itemStateChanged(ItemEvent e) {
        e.getItemSelectable();
   }
    
    /**
     * Returns the field text, which mirrors Constant.EMAIL_DIRECTORY after a directory has been
     * chosen.
     */
    public String getEmailDirectory() {
        return tfEmailDirectory.getText();
    }
    
    /**
     * Changes only the displayed text; Constant.EMAIL_DIRECTORY stays as it was.
     */
    public void setEmailDirectory(String emailDirectory) {
        tfEmailDirectory.setText(emailDirectory);
     }
}
