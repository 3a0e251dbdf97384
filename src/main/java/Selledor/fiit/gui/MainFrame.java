/*
 * Runs the main search window: a form with a date range and a place, a scrolling result area paged
 * eight emails at a time, and menus for indexing and settings. Pressing search hands the form text
 * and this frame to a Search runnable on a new thread. createEmailButtonList takes a result list,
 * builds one numbered button per page and shows page 0. bSearchResult_OnClick redraws one page by
 * calling createEmailLink for each email, and each link's button carries the email path in its
 * action command. A single actionPerformed dispatches every menu, search, page and open command by
 * its string.
 */
package Selledor.fiit.gui;

import Selledor.fiit.email.Email;
import Selledor.fiit.email.Search;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * 
 * Hlavne okno aplikacie.
 * 
 */
public class MainFrame extends Frame implements ActionListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Panels of the page currently shown; bSearchResult_OnClick clears it and createEmailLink
     * refills it, so it never holds more than numberOfEmailsPerPage entries.
     */
    private List<JPanel> resultSet;
       
    /**
     * Next x for a page button and next y for a result panel; both are reset before each redraw.
     */
    private int xCoordinate;
    private int yCoordinate;
    private int numberOfEmailsPerPage;
    
    /**
     * The whole result list; createEmailButtonList replaces it with the list it is given, and
     * pages are read from it by index.
     */
    private List<Email> emailList;
    private List<JButton> buttonRefList;
    
    /**
     * The most recently started search thread; each search assigns a new one and leaves the
     * previous one untouched.
     */
    private Thread thread;

    /**
     * Field initializers run after super returns, so these are built once the window is already
     * visible; addObject and createMainMenu attach them.
     */
    JLabel lResultEmailsCount   = createLabel("Celkový počet nájdených výsledkov: 0",  10, 610, 300, 20);
    
    JMenuBar menuBar         = new JMenuBar();
    JMenu menuApplication         = new JMenu("Aplikácia");
    JMenu menuEmail         = new JMenu("Email");
    
    JMenuItem menuItemExit         = new JMenuItem("Koniec");
    JMenuItem menuItemCreateIndex         = new JMenuItem("Vytvorenie indexu");
    JMenuItem menuItemSettings         = new JMenuItem("Nastavenia");
       
    private JTextField tfPlace, tfDateFrom, tfDateTo;
    private JPanel pOptions, pSearchResult;
    private JScrollPane spSearchResult;
    private JButton bSearch;
 
    /**
     * Holds the page buttons; it is added to the window only in createEmailButtonList.
     */
    JPanel pButtonList          = createPanel(10, 580, 765, 25,"");  

    /**
     * Konstruktor
     * 
     */
    public MainFrame()
    {
        super(800,690);
        resultSet         = new ArrayList<JPanel>(8000);
        
        xCoordinate = 10;
        yCoordinate = 5;
        numberOfEmailsPerPage = 8;
        
        emailList = new ArrayList<Email>(10000);
        buttonRefList = new ArrayList<JButton>(100);
        
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("EmailSearch - aplikácia pre vyhľadávanie stretnutí v emailoch");
        setLocation(250,10);
        
        createMainMenu();
        addObject();   
        // The window is already visible, so the menu bar shows only after a new layout.
        revalidate();
        repaint();
    }         
    
    /**
     * Vytvori menu aplikacie.
     */
    private void createMainMenu()
    {
        menuApplication.add(menuItemExit);
        menuItemExit.addActionListener(this);
        // These command strings are the keys that actionPerformed compares against.
        menuItemExit.setActionCommand("exit");
    
        menuItemCreateIndex.addActionListener(this);
        menuItemCreateIndex.setActionCommand("create_index");
        
        menuItemSettings.addActionListener(this);
        menuItemSettings.setActionCommand("settings");
    
        menuEmail.add(menuItemCreateIndex);
        menuEmail.add(menuItemSettings);
        
        // pridanie lisiet jednotlivych menu
        menuBar.add(menuApplication);
        menuBar.add(menuEmail);
               
        setJMenuBar(menuBar); 
    }
    
    /**
     * Pricida objekty do okna.
     */
    private void addObject()
    {
        // --------------- vyhladavacie parametre --------------------
        
        pOptions = createPanel(10,20,765,80,"Možnosti vyhľadávania");
        
        // Coordinates are relative to pOptions, whose null layout comes from createPanel.
        tfPlace              = createTextField(150, 50, 332, 20, true);
        tfDateFrom            = createTextField(150, 20, 90, 20, true);
        tfDateTo            = createTextField(270, 20, 90, 20, true);
        
        pOptions.add(createLabel("Miesto stretnutia:", 10, 50, 800, 20));
        pOptions.add(createLabel("Dátum stretnutia:", 10, 20, 200, 20));        
        
        pOptions.add(createLabel("od", 127, 20, 200, 20));
        pOptions.add(createLabel("do", 247, 20, 200, 20));
        
        pOptions.add(tfPlace);
        pOptions.add(tfDateFrom);
        pOptions.add(tfDateTo);
        
        bSearch             = createButton("Hľadaj", 620, 45, 130, 20, "search");
        bSearch.addActionListener(this);
        pOptions.add(bSearch);
        
        add(pOptions); 
        
        pSearchResult = new JPanel();
        pSearchResult.setLayout(null);
               
        spSearchResult = new JScrollPane(pSearchResult);  
        spSearchResult.setBounds(11, 110, 763, 460);
        add(spSearchResult);
        add(lResultEmailsCount);
    }   
    
    public static void main( String args[] )
    {
        new MainFrame();
    }
   
    /**
     * Vytvori tlacidla pre prechod medzi strankami.
     */
    public void createEmailButtonList(List<Email> list)
    {
        // Old page buttons, panels and list state are dropped first, so a new result never mixes
        // with the previous one.
        pButtonList.removeAll();
        emailList = list;
        buttonRefList.clear();
        resultSet.clear();
        xCoordinate = 10;
        
        lResultEmailsCount.setText("Celkový počet nájdených výsledkov: " + emailList.size());        
        // Ceiling division: 17 emails give 17/8 = 2, plus 1 for the remainder, so 3 buttons; an
        // empty list gives no buttons and an empty first page.
        int buttonCount = emailList.size()/numberOfEmailsPerPage;
        if(emailList.size()%numberOfEmailsPerPage != 0) buttonCount++;
        
        for(int i=0;i<buttonCount;i++)
        {
            // The label is 1-based while the action command is the 0-based page index, which
            // actionPerformed's digit test turns back into an int.
            JButton bLink = createButton(Integer.toString(i+1), xCoordinate,2,50,20,Integer.toString(i));
            bLink.addActionListener(this);
            buttonRefList.add(bLink);             
            pButtonList.add(bLink);
            // Each button is 50 wide with a 2 pixel gap, so buttons start at x 10, 62, 114 and so
            // on.
            xCoordinate += 52;
        }
        
        // Adding a component already in this container first removes it, so repeated searches keep
        // a single button bar.
        add(pButtonList);
        repaint();
        bSearchResult_OnClick(0);
    }
    
    /**
     * Do zoznamu vysledkov prida link na nalezeny email.
     * 
     * @param email - najdeny email
     */
    private void createEmailLink(Email email)
    {
        // Each result panel is 50 high and yCoordinate steps by 55, so the panels of a page sit at
        // y 6, 61, 116 and onward.
        JPanel panel = new JPanel();
        panel.setLayout(null);
        panel.setBounds(10,yCoordinate,740,50);
        
        panel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createLineBorder(Color.black),""));
        
        JLabel lRecipient = new JLabel("Email from: ");
        lRecipient.setBounds(30, 3, 100, 10);
        lRecipient.setFont(new Font("Arial", Font.BOLD, 11));
        JLabel lRecipientValue  = new JLabel(email.getRecipient());
        lRecipientValue.setBounds(120, 3,300,10);
        lRecipientValue.setFont(new Font("Arial", Font.PLAIN, 11));

        JLabel lSubject = new JLabel("Email subject: ");
        lSubject.setBounds(30, 20, 100, 10);
        lSubject.setFont(new Font("Arial", Font.BOLD, 11));
        JLabel lSubjectValue  = new JLabel(email.getSubject());
        lSubjectValue.setBounds(120, 20,300,10);
        lSubjectValue.setFont(new Font("Arial", Font.PLAIN, 11));
        
        JLabel lKeyWords = new JLabel("Key words: ");
        lKeyWords.setBounds(30, 35, 100, 10);
        lKeyWords.setFont(new Font("Arial", Font.BOLD, 11));
        JLabel lKeyWordsValue  = new JLabel(email.getKeyWords());
        lKeyWordsValue.setBounds(120, 35,500,10);
        lKeyWordsValue.setFont(new Font("Arial", Font.PLAIN, 11));
        
        JButton button = new JButton("");
        button.setBounds(0,0,25,50);
        button.addActionListener(this);
        // The empty 25 pixel button at the panel's left edge opens the email; its command carries
        // the file path, which actionPerformed strips back out.
        button.setActionCommand("open_email_"+email.getPath());
        
        panel.add(lRecipient);
        panel.add(lRecipientValue);  
        panel.add(lSubjectValue);
        panel.add(lKeyWordsValue);
        panel.add(lSubject);
        panel.add(lKeyWords);        
        panel.add(button);
        
        
        resultSet.add(panel);
        pSearchResult.add(panel);
        yCoordinate +=55;
        pSearchResult.repaint();
    }
          
    /**
     * Obsluha stlacenia tlacidla
     * 
     * @param e
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {                
        // Each command is tested by a separate if; an event matches at most one branch because the
        // command strings differ.
        if("exit".equals(e.getActionCommand()))
        {
            System.exit(0);
        }
        
        if("create_index".equals(e.getActionCommand()))
        {
            // Each choice opens another index window; those windows share one static worker thread
            // in CreateIndexFrame.
            new CreateIndexFrame(this);
        }
        
        if("settings".equals(e.getActionCommand()))
        {
            new SettingsFrame();       
        }
        
        if("search".equals(e.getActionCommand()))
        {
            // The three fields are read on the event thread at click time and handed to Search,
            // which then runs on its own thread so the window keeps responding.
            thread = new Thread(new Search(this,tfDateFrom.getText(),tfDateTo.getText(),tfPlace.getText()));
            thread.start();
            
            repaint();
        }
        
        if("stop_search".equals(e.getActionCommand()))
        {            
            
        }

        // ------------------------------------------------------
        // akcia pre tlacidla v zozname stran
        if(e.getActionCommand().matches("\\d+"))
        {
            int index = Integer.parseInt(e.getActionCommand());
            bSearchResult_OnClick(index);
        }
        
        // ------------------------------------------------------
        // akcia pre tlacidla v zozname vysledkov - ide o emaily
        if(e.getActionCommand().startsWith("open_email_"))
        {
            // The prefix holds no regex metacharacters, so replaceFirst removes it literally and
            // leaves the full path.
            String emailPath = e.getActionCommand().replaceFirst("open_email_","");
            try
            {
                // The email is parsed again from disk on each click; a parse or read failure only
                // prints a stack trace, and no window opens.
                Email email = new Email();
                email.parse(new File(emailPath));
                new EmailFrame(email);
            }
            catch (MessagingException e1)
            {
                e1.printStackTrace();
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }
        }
    }
    
    /**
     * Spracuje stranku s danym indexom
     * 
     * @param index poradovnieho cisla strnaky
     */
    private void bSearchResult_OnClick(int index)
    {
        // Page 2 covers indices 16 to 23; with 17 emails the bound on emailList.size() stops after
        // index 16, so the last page shows one panel.
        resultSet.clear();
        pSearchResult.removeAll();
        pSearchResult.repaint();
        yCoordinate = 6;
        int firstPart = index*numberOfEmailsPerPage;
        int secondPart = firstPart + numberOfEmailsPerPage;

        for(int i=firstPart;i<secondPart && i<emailList.size(); i++)
        {
            Email email = emailList.get(i);
            createEmailLink(email);
        }
        pSearchResult.repaint();
    }
}
