/*
 * Runs one search, usually on its own thread: run calls startSearch, which filters the index for
 * the active distance mode by date range and place, then passes the re-parsed matching emails to
 * the main frame.
 */
package Selledor.fiit.email;

import Selledor.fiit.gui.Frame;
import Selledor.fiit.gui.MainFrame;

import java.util.List;

/**
 * 
 * Trieda implementuje threda na vyhľadávanie v emailoch
 * 
 */
public class Search implements Runnable {

	private Dictionary dictionary = new Dictionary();

	private MainFrame frame;
	private String dateFrom;
	private String dateTo;
	private String place;

	public Search(Frame frame, String dateFrom, String dateTo, String place) {
		// The cast throws ClassCastException here unless the frame is a MainFrame.
		this.frame = (MainFrame) frame;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.place = place;
	}

	/**
	 * start search
	 */
	public void startSearch() {

		Index index = new Index();
		List<Email> emailList = index.getEmailFromIndex(this.dateFrom, this.dateTo, this.place);
		frame.createEmailButtonList(emailList);
	}

	@Override
	public void run() {
		startSearch();
	}
}
