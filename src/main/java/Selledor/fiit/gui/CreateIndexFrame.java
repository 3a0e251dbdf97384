package Selledor.fiit.gui;

import Selledor.fiit.email.Index;
import Selledor.fiit.email.Store;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * 
 * Okno, ktore sa zobrazi v pripade volby Create emai index.
 * 
 */
public class CreateIndexFrame extends Frame implements ActionListener
{
    private static final long serialVersionUID = 1L;
    
    private Frame frame;
    private JButton bCreateIndex,bStopCreateIndex;
    private JTextField tfProcessedEmail,tfMeetingEmail,tfErrorEmail;

    // One worker for all these windows, as they all fill the same index file.
    private static Thread thread;

    /**
     * Konstruktor
     * 
     * @param frame - rodicovske okno
     */
    public CreateIndexFrame(Frame frame)
    {
        // Fixed 440x180 window. Children use absolute bounds because Frame sets a null layout.
        super(440,180);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Create index");
        setLocation(400,150);
        
        this.frame = frame;

        addObject();
    }  
    
    /**
     * Pricida objekty do okna.
     */
    private void addObject()
    {        
        // Three rows at y = 10, 40 and 70. Each label sits next to a read-only field at x = 320 on
        // the same row.
        JLabel lProcessedEmail                = createLabel("Počet prejdených emailov:",  10, 10, 300, 20);
        JLabel lMeetingEmail                = createLabel("Počet nájdených emailov obsahujúcich stetnutie:",   10, 40, 300, 20);
        JLabel lErrorEmail                = createLabel("Počet chýb pri spracovávaní:", 10, 70, 300, 20);
                
        tfProcessedEmail              = createTextField(320, 10, 100, 20, false);
        tfMeetingEmail               = createTextField(320, 40, 100, 20, false);
        tfErrorEmail              = createTextField(320, 70, 100, 20, false);
                       
        bStopCreateIndex             = createButton("Zastav vytváranie", 160, 120, 140, 20, "stop_create_index");
        bStopCreateIndex.addActionListener(this);
        
        bCreateIndex             = createButton("Vytvor index", 10, 120, 140, 20, "create_index");
        bCreateIndex.addActionListener(this);
              
        add(lProcessedEmail);
        add(lMeetingEmail);
        add(lErrorEmail);
        add(tfProcessedEmail);
        add(tfMeetingEmail);
        add(tfErrorEmail);
        add(bStopCreateIndex);
        add(bCreateIndex);         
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
            System.exit(0);
        
        if("create_index".equals(e.getActionCommand()))
        {  
           // A worker that still runs is stopped and waited for, then the old index is erased on
           // the event thread before the new worker starts, so erasing and filling never overlap.
           if(thread != null)
           {
               thread.interrupt();
               try
               {
                   thread.join();
               }
               catch (InterruptedException e1)
               {
                   e1.printStackTrace();
               }
           }
           Index index = new Index();
           index.eraseOldIndex();
           
           // Every click starts another worker, kept in thread, so the stop button reaches it.
           thread = new Thread(new Store(this,index));
           thread.start();
        } 
        
        if("stop_create_index".equals(e.getActionCommand()))
        {            
            // thread stays null until "Vytvor index" has been pressed at least once. The worker
            // ends at the next file once it is interrupted.
            if(thread != null)
                thread.interrupt();
        }
    }
    
    /**
     * The value comes as ready-made text and is shown as is in the read-only field.
     */
    public void setProcessedEmailCount(String number)
    {
        tfProcessedEmail.setText(number);
        tfProcessedEmail.repaint();
    }
    
    public void setMeetingEmailCount(String number) {
        tfMeetingEmail.setText(number);
        tfMeetingEmail.repaint();
    }
    
    public void setErrorEmailCount(String number) {
        tfErrorEmail.setText(number);
        tfErrorEmail.repaint();
    }
   
}
