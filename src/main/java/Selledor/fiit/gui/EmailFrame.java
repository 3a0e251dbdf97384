/*
 * Shows one parsed Email read-only: three text fields filled from its key words, recipient and
 * subject sit above a scroll pane that holds a styled text pane. addObject first builds the text
 * through loadEmail, which sets up a default paragraph style and a bold, italic, red attribute
 * set. It passes both, with an empty document, to the email's getStyledContent, and the pane
 * displays the document that call returns. actionPerformed has an empty body, so the window acts
 * on no commands.
 */
package Selledor.fiit.gui;

import Selledor.fiit.email.Email;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

/**
 * 
 * Okno, ktore sa zobrazi v pripade, ze sa pozaduje zobrazit email.
 * 
 */
public class EmailFrame extends Frame implements ActionListener
{
    private static final long serialVersionUID = 1L;
    
    private JTextPane textPane;
    private JScrollPane scrollPane;

    /**
     * Konstruktor
     * 
     * @param email - zobrazovany email
     */
    public EmailFrame(Email email)
    {
        // Frame's constructor sizes the window to 670 by 500 and has already made it visible, so
        // everything below is added to a window that is on screen.
        super(670,500);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Email - náhľad");
        setLocation(300,100);

        addObject(email);
        // Needed because the components were added after the window became visible.
        repaint();
    }
    
    /**
     * Pricida objekty do okna.
     */
    private void addObject(Email email)
    {
        // The document is returned by Email before it is attached, so the pane receives it already
        // filled.
        StyledDocument document = loadEmail(email);
        
        textPane = new JTextPane();
        textPane.setEditable(false);
        textPane.setDocument(document);
        
        scrollPane = new JScrollPane(textPane);
        // Absolute bounds are required because Frame turns the layout manager off; the pane starts
        // at y 90, below the header rows at y 10, 35 and 60.
        scrollPane.setBounds(10,90,630,360);
        getContentPane().add(scrollPane);
        
        JLabel lInfo          = createLabel("Hlavička:", 10, 10, 130, 20);
        JLabel lRecipient     = createLabel("Odosielateľ:", 10, 35, 130, 20);
        JLabel lSubject       = createLabel("Predmet správy:", 10, 60, 130, 20);
        
        add(lInfo);
        add(lRecipient);
        add(lSubject);
        
        JTextField tfInfo          = createTextField(140, 10, 500, 20, false);
        JTextField tfRecipient     = createTextField(140, 35, 300, 20, false);
        JTextField tfSubject       = createTextField(140, 60, 500, 20, false);       
              
        add(tfInfo);
        add(tfRecipient);
        add(tfSubject);
        
        tfInfo.setText(email.getKeyWords());
        tfRecipient.setText(email.getRecipient());
        tfSubject.setText(email.getSubject());
    }
    
    private StyledDocument loadEmail(Email email)
    {        
        StyleContext context = new StyleContext();
        StyledDocument document = new DefaultStyledDocument(context);
        
        // Changing the context's default style affects all text that carries no other style: 9
        // point font, left aligned, with 1 point of space above and below each paragraph.
        Style normalStyle             = context.getStyle(StyleContext.DEFAULT_STYLE);
        StyleConstants.setAlignment(normalStyle, StyleConstants.ALIGN_LEFT);
        StyleConstants.setFontSize(normalStyle, 9);
        StyleConstants.setSpaceAbove(normalStyle, 1);
        StyleConstants.setSpaceBelow(normalStyle, 1);
        
        // A separate attribute set, not registered in the context, passed to getStyledContent as
        // the second style; where it is applied is decided inside Email.
        SimpleAttributeSet keyWordStyle     = new SimpleAttributeSet();
        StyleConstants.setBold(keyWordStyle, true);
        StyleConstants.setItalic(keyWordStyle, true);
        StyleConstants.setForeground(keyWordStyle, Color.red);
             
        return email.getStyledContent(document,normalStyle,keyWordStyle);
    }
    
    /**
     * Obsluha stlacenia tlacidla
     * 
     * @param e
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
    }
     
}
