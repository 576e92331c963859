/*
 * Holds every user-facing string in one row per language and returns the one at a given index;
 * callers address texts by number, so both rows must keep the same order and length. Empty strings
 * fill unused indices so later texts keep their numbers.
 */
package application;

// all texts of the game in English (0) and German (1)
public class Texts {
	/**
	 * Row of txt in use; must be 0 or 1, as get indexes the table with it and any other value
	 * throws.
	 */
	int lang = 0;
	/**
	 * For example 34 is the background label, 40 Close, 44 to 55 the statistics rows, 58 to 63 the
	 * history tooltips, 64 to 67 the score labels and 68 and 69 the end-of-game messages.
	 */
	String[][] txt = {{
		"New game", "Give up this game", "Statistics", "Settings", "About", "Exit", "Card deck",
		"Card back", "Language", "Dump cards automatically", "Mark drop targets",
		"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
		"Background", "", "", "", "Choose background", "Click the picture to use it", "Close",
		"Solitaire with Klondike rules and one deck of 52 cards.",
		"Build each suit on its dump from ace to king. In the columns a card goes onto the next higher "
		+ "card of the other colour; an empty column takes only a king. Click the bank to turn a card "
		+ "onto the preview; when the bank is empty, click its place to turn the preview back. Drag "
		+ "the cards, or double-click a card to put it onto its dump.",
		"Help", "Games", "played", "won", "Streaks", "current", "longest won", "longest lost",
		"Highscores", "1.", "2.", "3.", "Cards dumped in all", "Reset", "", "Back to the deal",
		"One move back", "Set a mark", "Back to the mark", "One move forward", "To the last move",
		"Moves", "Dumped", "Bank", "Game", "You won!", "Game given up",
		"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
		"Dump cards", "Turn the preview back into the bank"
	}, {
		"Neues Spiel", "Dieses Spiel aufgeben", "Statistik", "Einstellungen", "Über", "Beenden",
		"Kartendeck", "Kartenrücken", "Sprache", "Karten automatisch ablegen", "Ablageziele markieren",
		"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
		"Hintergrund", "", "", "", "Hintergrund wählen", "Klicke auf das Bild, um es zu verwenden",
		"Schließen", "Solitaire nach Klondike-Regeln mit einem Blatt von 52 Karten.",
		"Lege jede Farbe vom Ass bis zum König auf ihre Ablage. In den Spalten kommt eine Karte auf "
		+ "die nächsthöhere Karte der anderen Farbe; eine leere Spalte nimmt nur einen König. Klicke "
		+ "auf den Stapel, um eine Karte aufzudecken; ist er leer, dreht ein Klick auf seinen Platz die "
		+ "Vorschau zurück. Ziehe die Karten oder lege eine Karte per Doppelklick ab.",
		"Hilfe", "Spiele", "gespielt", "gewonnen", "Serien", "aktuell", "längste gewonnen",
		"längste verloren", "Bestwerte", "1.", "2.", "3.", "Abgelegte Karten insgesamt",
		"Zurücksetzen", "", "Zurück zum Austeilen", "Ein Zug zurück", "Markierung setzen",
		"Zurück zur Markierung", "Ein Zug vor", "Zum letzten Zug", "Züge", "Abgelegt", "Stapel",
		"Spiel", "Gewonnen!", "Spiel aufgegeben",
		"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
		"Karten ablegen", "Vorschau zurück in den Stapel drehen"
	}};

// text i in the current language
public String get(int i) {
	// An index outside the row throws ArrayIndexOutOfBoundsException; there is no fallback to the
	// other language.
	return txt[lang][i];
}

// choose the language
public void setLang(int l) {
	// Only the index changes; text already set on a control is not updated by this call.
	lang = l;
}

} // end_class
