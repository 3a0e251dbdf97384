/*
 * Holds one meeting phrase with its paragraph, word and sentence positions, all fixed at
 * construction and read through getters; toString gives only the phrase text.
 */
package Selledor.fiit.email;

/**
 * 
 * Trieda reprezentuje meeting phrase
 *
 */
public class Phrase {
	private String meetingPhrase;
	private int paragraphNumber;
	private int wordNumber;
	private int sentenceNumber;

	/**
	 * Arguments come in the order paragraph, word, sentence, so word comes before sentence.
	 */
	public Phrase(String meetingPhrase, int paragraphNumber, int wordNumber, int sentenceNumber) {
		this.meetingPhrase = meetingPhrase;
		this.paragraphNumber = paragraphNumber;
		this.wordNumber = wordNumber;
		this.sentenceNumber = sentenceNumber;
	}

	@Override
	public String toString() {
		return meetingPhrase;
	}

	public String getPhrase() {
		return meetingPhrase;
	}

	public int getParagraphNumber() {
		return paragraphNumber;
	}

	public int getWordNumber() {
		return wordNumber;
	}

	public int getSentenceNumber() {
		return sentenceNumber;
	}

}
