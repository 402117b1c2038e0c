/*
 * Starts the kitchen game either in a window or headless, depending on the console options. create
 * picks the mode: with no options, or with only a seed, it loads assets and shows a MainPanel;
 * otherwise it marks GameScreen as headless and runs a simulation on the same panel.
 * loadAndSetOptions copies the options into the menu, the panel and the option fields, and the
 * task methods read those fields later, so it has to run first. Normal, admission and tournament
 * runs all call start and then poll the IHeadless every 100 ms until it stops running, collecting
 * statistics after each game.
 */
package com.dalredor.kitchenchef;

import com.dalredor.kitchenchef.asset.AssetLoader;
import com.dalredor.kitchenchef.backend.Game;
import com.dalredor.kitchenchef.backend.GameScreen;
import com.dalredor.kitchenchef.game.MainPanel;
import com.dalredor.kitchenchef.game.menu.KitchenMenu;
import com.dalredor.kitchenchef.simulation.SimulationStatistic;
import com.dalredor.kitchenchef.simulation.SimulationTask;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

/**
 * KitchenChef, prueft ob es headless laeuft
 */

public class KitchenChef extends Game {

	private final IClassLoader classLoader; // laedt die KI-Klassen
	private final IAIUpdate aiUpdate; // Aktualisierung der KI
	private final ISimulate simulate; // Simulation des Levels
	private final IHeadless headless; // headless Simulation des Levels
	private final Options options; // die Optionen die durch die Konsole ausgelesen wurden
	
	private int optionRuns = 1; // Anzahl wie oft das Level gespielt werden soll
	/**
	 * A value of -1 means no seed was given; the admission and tournament tasks replace -1 with a
	 * fixed default before playing.
	 */
	private int optionSeed = -1; // RandomSeed des Levels, default ist -1
	/**
	 * Filled only by the "ais" option; startTournamentTask returns false at once while this is
	 * still null.
	 */
	private String []ais = null; // alle KI-Namen, bei denen das Level gespielt werden soll 
	private String []missions = null; // alle Missionen, bei denen das Level gespielt werden soll
	private String []levels = null; // alle Levels, die gespielt werden sollen
	private int players[] = null; // Anzahl der Spieler, bei der gespielt werden soll
	/**
	 * Stays null unless a "task" value matches a SimulationTask, and null leads runSimulation to a
	 * plain level run.
	 */
	private SimulationTask task = null; // welche Aufgabe soll ausgefuehrt werden
	
	/**
	 * Konstruktor, welcher mit DefaultClassLoader, DefaultAIUpdate, DefaultSimulate und DefaultHeadless arbeitet
	 */
	public KitchenChef() {
		this.classLoader = new DefaultClassLoader();
		this.aiUpdate = new DefaultAIUpdate();
		this.simulate = new DefaultSimulate();
		this.headless = new DefaultHeadless();
		// Null options make isHeadless return false and let dispose release the assets loaded in
		// create.
		this.options = null;
	}
	
	/**
	 * Konstruktor, welcher mit den uebergebenen Parametern arbeitet
	 * @param classLoader - IClassLoader
	 * @param aiUpdate - IAIUpdate
	 * @param simulate - ISimulate
	 * @param headless - IHeadless
	 * @param options - Optionen die geparsed wurden aus der Konsole
	 */
	public KitchenChef(final IClassLoader classLoader, final IAIUpdate aiUpdate, 
			final ISimulate simulate, final IHeadless headless, final Options options) {
		this.classLoader = classLoader;
		this.aiUpdate = aiUpdate;
		this.simulate = simulate;
		this.headless = headless;
		this.options = options;
	}
	
	/**
	 * Soll es im Headless-Modus laufen?
	 * @return boolean - true, wenn mehrere Optionen oder eine einzelne Option ausser "seed" uebergeben wurden
	 *                   false, wenn keine Optionen oder nur "seed" uebergeben wurde
	 */
	private boolean isHeadless() {
		if (this.options == null) {
			return false;
		}
		// For example, only "seed=5" gives false (windowed game with a fixed seed), only "ai=x"
		// gives true, and "seed=5 ai=x" gives true through the size check.
		if (this.options.getOptions().size() == 1 && this.options.getOptions().get(0).getKey().equals("seed") == false) {
			return true;
		} else if (this.options.getOptions().size() > 1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * erstelle das Level, sowie die KI
	 * wenn es Optionen gibt, so wird das Level headless gespielt
	 */
	@Override
	public void create() {
		// Stays -1 unless a windowed start has a parseable seed, and only values >= 0 reach
		// main.setSeed.
		int seed = -1;
		
		boolean headless = this.isHeadless();
		
		if (headless == true) {
			GameScreen.headless = true;
		} else {
			// Assets are loaded only in windowed mode; the headless branch never touches them.
			AssetLoader.load();
			// This runs only when isHeadless was false, so a seed here can only be the sole
			// option.
			if (this.options != null && this.options.getOptions().size() == 1 && this.options.getOptions().get(0).getKey().equals("seed")) {
				try {
					seed = Integer.parseInt(this.options.getOptions().get(0).getValue());
				} catch (NumberFormatException ex) {
					seed = -1;
				}
			}
		}
		
		MainPanel main = new MainPanel(this.classLoader, this.aiUpdate, this.simulate);
		// The panel has to be the current screen before the headless run, because the simulation
		// drives this same MainPanel.
		this.setScreen(main);
		
		if (seed >= 0) {
			main.setSeed(seed);
		}
		
		// es ist headless mode
		if (headless == true) {
			// Runs inside create, so create does not return until the whole headless simulation
			// has finished.
			this.runSimulation(main);
		}
	}
	
	/**
	 * Spiele das Level headless
	 * @param mainPanel
	 */
	private void runSimulation(MainPanel mainPanel) {
		// Has to come first, because this.task, the seed and the run count are only filled in
		// here.
		loadAndSetOptions(mainPanel, this.options);

		// Es soll nur die KI bewertet werden
		if (this.task == SimulationTask.ADMISSION) {
			this.startAdmissionTask(mainPanel);
		} else if (this.task == SimulationTask.TOURNAMENT_FIRST) {
			this.startTournamentTask(mainPanel);
		} else { // Es soll das Level normal gespielt werden
			this.start(mainPanel, true); // Spiele das Level
			// Busy-waits in 100 ms steps; the IHeadless decides when the level is over.
			while (this.headless.isRunning() == true) { // laufe das Level solange bis es beendet ist
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after every task branch, including admission and tournament.
		this.headless.end(); // es wurde das Level zu Ende gespielt, also beende HeadlessLevel
	}
	
	/**
	 * setze die Optionen des Levels und lade dieses
	 * @param mainPanel
	 * @param options
	 */
	private void loadAndSetOptions(MainPanel mainPanel, Options options) {
		final KitchenMenu menu = mainPanel.getMenu(); // Menu von MainPanel holen
		
		// Set before the null check, so even without options the level is "christmas" unless a
		// later "level" option changes it.
		menu.changeLevel("christmas"); // default ist christmas
		
		if (options == null) { 
			return;
		}
		
		// Only these three fields are reset; ais, levels, missions and players keep values from an
		// earlier call when the new options leave them out.
		this.optionRuns = 1;
		this.optionSeed = -1;
		this.task = null;

		// Options are applied in the order given, so a later "level" or "mission" overrides an
		// earlier one, and unknown keys are ignored.
		for(int i = 0; i < options.getOptions().size(); i++) { // iteriere jede Option durch
			if ("mission".equals(options.getOptions().get(i).getKey())) {
				menu.changeMission(options.getOptions().get(i).getValue()); // setze Mission
				continue;
			} else if ("help".equals(options.getOptions().get(i).getKey())) { // Gebe Hilfe aus
				this.printHelp();
				continue;
			} else if ("seed".equals(options.getOptions().get(i).getKey())) { // setze Seed
				try {
					this.optionSeed = Integer.parseInt(options.getOptions().get(i).getValue());
				} catch (NumberFormatException ex) {
					this.optionSeed = -1;
				}
				continue;
			} else if ("level".equals(options.getOptions().get(i).getKey())) { // setze Level
				menu.changeLevel(options.getOptions().get(i).getValue());
				continue;
			} else if ("ai".equals(options.getOptions().get(i).getKey())) { // setze KI
				mainPanel.changeAI(options.getOptions().get(i).getValue());
				continue;
			} else if ("ais".equals(options.getOptions().get(i).getKey())) { // setze mehrere KI
				// For example "a,b,c" gives three AI names for the tournament; spaces are not
				// trimmed.
				this.ais = options.getOptions().get(i).getValue().split(",");
				continue;
			} else if ("levels".equals(options.getOptions().get(i).getKey())) { // setze die zu spielenden Levels
				this.levels = options.getOptions().get(i).getValue().split(",");
				continue;
			} else if ("missions".equals(options.getOptions().get(i).getKey())) { // setze die zu spielenden Missionen
				this.missions = options.getOptions().get(i).getValue().split(",");
				continue;
			} else if ("task".equals(options.getOptions().get(i).getKey())) { // Setze die zu spielende Simulation
				for (SimulationTask tasks : SimulationTask.values()) {
					// Only the value is lowercased, so "ADMISSION" matches a task whose
					// getStringValue is lowercase; no match leaves task null.
					if (tasks.getStringValue().equals(options.getOptions().get(i).getValue().toLowerCase())) {
						this.task = tasks;
						break;
					}
				}
				continue;
			} else if ("players".equals(options.getOptions().get(i).getKey())) { // Setze die Spieleranzahl
				int maxPlayers = 1;
				try {
					// An unparseable value falls back to 1 player; the number is passed on to
					// changeMaxPlayers without a range check here.
					maxPlayers = Integer.parseInt(options.getOptions().get(i).getValue());
				} catch (NumberFormatException ex) {
					maxPlayers = 1;
				}
				mainPanel.changeMaxPlayers(maxPlayers);
				continue;
			} else if ("tplayers".equals(options.getOptions().get(i).getKey())) { // Setze die Spieleranzahl, welche bei einem Turnier gespielt werden soll
				// For example "1,x,3" becomes {1, 1, 3}, because every entry that fails to parse
				// turns into 1.
				final String[] split = options.getOptions().get(i).getValue().split(",");
				this.players = new int[split.length];
				for (int j = 0; j < split.length; j++) {
					int maxPlayers = 1;
					try {
						maxPlayers = Integer.parseInt(split[j]);
					} catch (NumberFormatException ex) {
						maxPlayers = 1;
					}
					this.players[j] = maxPlayers;
				}
				continue;
			} else if ("runs".equals(options.getOptions().get(i).getKey())) { // Setze wie oft das Level gespielt werden soll
				try {
					// Values below 1 are kept here and only raised to 1 by the admission and
					// tournament tasks.
					this.optionRuns = Integer.parseInt(options.getOptions().get(i).getValue());
				} catch (NumberFormatException ex) {
					this.optionRuns = 1;
				}
				continue;
			}
		}
	}
	
	/**
	 * Starte die Simulation ueber die Uebergabe der Optionen
	 * @param options die Optionen, welche aus der Konsole geholt werden
	 */
	public boolean startAdmissionTask(final Options options) {
		// Public entry that skips create: it forces headless mode itself and builds its own panel
		// before parsing the options.
		GameScreen.headless = true;
		final MainPanel mainPanel = new MainPanel(this.classLoader, this.aiUpdate, this.simulate);
		this.setScreen(mainPanel);
		
		this.loadAndSetOptions(mainPanel, options);
		return this.startAdmissionTask(mainPanel);
	}
	/**
	 * PrintStream that sends every byte both to its own stream and to a second PrintStream, so
	 * output goes to a file and to the console.
	 */
	private class TeePrintStream extends PrintStream {
	    private final PrintStream second;

	    public TeePrintStream(OutputStream main, PrintStream second) {
	      super(main);
	      this.second = second;
	    }

	    /**
	     * Closes only the main stream; the second stream stays open.
	     */
	    public void close() {
	      super.close();
	    }

	    /**
	     * Flushes both targets so the file and the console keep the same content.
	     */
	    public void flush() {
	      super.flush();
	      second.flush();
	    }

	    /**
	     * Each write overload forwards the same bytes to the second stream after writing them to
	     * the main one.
	     */
	    public void write(byte[] buf, int off, int len) {
	      super.write(buf, off, len);
	      second.write(buf, off, len);
	    }

	    public void write(int b) {
	      super.write(b);
	      second.write(b);
	    }

	    public void write(byte[] b) throws IOException {
	      super.write(b);
	      second.write(b);
	    }
	  }

	/**
	 * Starte eine Simulation, bei welcher mehrere KIs gegeneinander spielen
	 */
	public boolean startTournamentTask(MainPanel mainPanel) {
		// Without an "ais" option nothing is played and no file is created.
		if (this.ais == null) return false;
		
		long t = System.nanoTime();
		
		try {
			// The file is named after the current nanoTime, e.g. "123456789.txt", in the working
			// directory.
			FileOutputStream file = new FileOutputStream(t + ".txt");
			final TeePrintStream tee = new TeePrintStream(file, System.out);
			// From here on every System.out print, including the game output and the HTML, goes to
			// the console and to the file, and System.out is not restored afterwards.
			System.setOut(tee);
			// Fixed default seed, so repeated tournaments without a seed play the same random
			// levels.
			if (this.optionSeed == -1) { // wenn es keinen Seed gibt, dann default Seed
				this.optionSeed = 190982;
			}
			if (this.optionRuns < 1) { // wenn Runs unter 1 liegen, dann setze diesen auf 1
				this.optionRuns = 1;
			}
			// Sollen alle Missionen bei jeder KI, bei jedem Level, bei jedem Player gespielt werden? Default: ja
			String []missions = this.missions;
			if (missions == null) {
				missions = new String[]{"impatient", 
						"competition", 
						"point"};
			}
			
			// Sollen alle Level bei jeder KI, bei jedem Player und bei jeder Mission gespielt werden? Default: ja
			String []levels = this.levels;
			if (levels == null) {
				levels = new String[]{"christmas", 
						"kitchen", 
						"cafe"};
			}
			
			// Sollen alle Spieleranzahlen bei jeder KI, bei jedem Level und bei jeder Mission gespielt werden? Default: 1, 3
			int []players = this.players;
			if (players == null) {
				players = new int[] {1, 3};
			}

			// Holds one entry per AI and mission, but all entries of one AI are the same list
			// object.
			final ArrayList<ArrayList<SimulationStatistic>> allStatistics = new ArrayList<>();
			
			final KitchenMenu menu = mainPanel.getMenu();
			for (String ai : this.ais) { // gehe alle KI-Namen durch
				mainPanel.changeAI(ai); // aendere die KI

				final ArrayList<SimulationStatistic> statistics = new ArrayList<>(); // hier halten wir die SimulationStatistiken, dann damit wir diese nachher auswerten
				
				for (String mission: missions) { // gehe alle Missionen bei dieser KI durch
					menu.changeMission(mission);
					
					for (int player : players) { // gehe die Spielerzahlen bei dieser KI durch
						mainPanel.changeMaxPlayers(player);
						
						for (String level : levels) { // lade jedes Level bei dieser KI, bei dieser Mission, bei dieser Spieleranzahl
							menu.changeLevel(level);
							
							// withEndOutput is false, so single runs print no end summary; only
							// the per-AI totals below are printed.
							this.start(mainPanel, false); // Starte die Simulaton
							
							while (this.headless.isRunning() == true) { // warte bis alles durch gespielt wurde
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							
							// Stores what getClone returns rather than the object from
							// getStatistic itself, one entry per level, player count and mission.
							statistics.add(this.headless.getStatistic().getClone()); // hole sie SimulationStatistic und halte diese
							
							System.out.println();
						}		
					}
					System.out.println();
					// Adding the same list once per mission means 2 AIs with 3 missions give 6
					// entries: indices 0 to 2 are AI 1, 3 to 5 are AI 2.
					allStatistics.add(statistics);
				}
			}
			
			// Stepping by missions.length visits each AI once; with 3 missions, indices 0 and 3
			// are the first two AIs, and each list already holds all of that AI's results.
			for (int i = 0; i < allStatistics.size(); i = i + missions.length) { // welche KI hat die meisten Spiele gewonnen
				ArrayList<SimulationStatistic> statistics = allStatistics.get(i);
				int maxGames = 0;
				int wonGames = 0;
				int maxPoints = 0;
				for (SimulationStatistic statistic : statistics) {
					maxGames = maxGames + statistic.getGames();
					wonGames = wonGames + statistic.getWon();
					// Points are summed with a cast to int after each addition, so fractions are
					// dropped step by step.
					maxPoints = (int)(maxPoints + statistic.getPoints());
				}
				System.out.println("Die KI " + statistics.get(0).getAiName() + " hat " + wonGames + " von " + maxGames + " Spielen mit einer Punktzahl von " + maxPoints + " gewonnen.");
			}
			
			ArrayList<ArrayList<SimulationStatistic>> sortedList = new ArrayList<>();
			
			// Insertion sort: each AI goes before the first listed AI that it beats on wins, or on
			// points when wins are equal.
			for (int i = 0; i < allStatistics.size(); i = i + missions.length) { // sortiere die KIs nach den meisten Spielesiegen, falls selbe Spielesiege, so nach Punkten sortiert
				ArrayList<SimulationStatistic> statistics = allStatistics.get(i);
				int wonGames = 0;
				int maxPoints = 0;
				for (SimulationStatistic statistic : statistics) {
					wonGames = wonGames + statistic.getWon();
					maxPoints = (int)(maxPoints + statistic.getPoints());
				}
						
				if (sortedList.isEmpty() == false) {
					for (int j = 0; j < sortedList.size(); j++) {
						int sortWonGames = 0;
						int sortMaxPoints = 0;
						ArrayList<SimulationStatistic> curStatistics = sortedList.get(j);
						for (SimulationStatistic statistic : curStatistics) {
							sortWonGames = sortWonGames + statistic.getWon();
							sortMaxPoints = (int)(sortMaxPoints + statistic.getPoints());
						}
						
						// For example 5 wins beat 4 wins whatever the points; at 5 wins each, 300
						// points go before 250.
						if (wonGames > sortWonGames) {
							sortedList.add(j, statistics);
							break;
						} else if (wonGames == sortWonGames && maxPoints > sortMaxPoints) {
							sortedList.add(j, statistics);
							break;
						} else if (j == sortedList.size()-1) {
							sortedList.add(statistics);
							break;
						}
					}
				} else {
					sortedList.add(statistics);
				}
			}
			// Builds a full HTML page as one string; the style rules give the results table its
			// borders, striped rows and header colour.
			String tableString = """
					<!DOCTYPE html>
					<html lang="de">
					<head>
					<style>
					#customers {
					  font-family: Arial, Helvetica, sans-serif;
					  border-collapse: collapse;
					  width: 100%;
					}

					#customers td, #customers th {
					  border: 1px solid #ddd;
					  padding: 8px;
					}

					#customers tr:nth-child(even){background-color: #f2f2f2;}

					#customers tr:hover {background-color: #ddd;}

					#customers th {
					  padding-top: 12px;
					  padding-bottom: 12px;
					  text-align: left;
					  background-color: #04AA6D;
					  color: white;
					}
					</style>
						<meta charset="UTF-8">
						<title>Auswertung</title>
						<meta name="description" content="Kurzbeschreibung">
					</head>

					<body>""";
			// Adds the script reference that the "sortable" class on the table below relies on.
			tableString += """
					<script src="https://www.kryogenix.org/code/browser/sorttable/sorttable.js"></script>

					""";
			tableString += """
					<table class="sortable" id="customers">
						<tr>
							<th>Name</th>
							<th>Spiele</th>
							<th>Gewonnen</th>
							<th>Punkte</th>
							<th>Zeit</th>
						</tr>
					""";
			// Rows are written in sortedList order, best AI first.
			for (ArrayList<SimulationStatistic> statistics : sortedList) {
				int maxGames = 0;
				int wonGames = 0;
				int maxPoints = 0;
				int time = 0;
				for (SimulationStatistic statistic : statistics) {
					maxGames = maxGames + statistic.getGames();
					wonGames = wonGames + statistic.getWon();
					maxPoints = (int)(maxPoints + statistic.getPoints());
					time = (int)(time + statistic.getTime());
				}
				tableString += "\t<tr class=\"item\">\n";
				tableString += "\t\t<td>" + statistics.get(0).getAiName() + "</td>\n";
				tableString += "\t\t<td>" + maxGames + "</td>\n";
				tableString += "\t\t<td>" + wonGames + "</td>\n";
				tableString += "\t\t<td>" + maxPoints + "</td>\n";
				// Integer division, e.g. a summed time of 12345 becomes 12.
				tableString += "\t\t<td>" + (time/1000) + "</td>\n";
				tableString += "\t</tr>\n";
			}
			tableString +="""
					</table>
					</body>
					</html>""";
			// The page goes through the tee stream, so it ends up in the timestamped file as well
			// as on the console.
			System.out.println(tableString);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/*
	 * Starte eine Zulassungsaufgabe
	 */
	public boolean startAdmissionTask(MainPanel mainPanel) {
		// Same defaults as the tournament: fixed seed when none was given, and at least one run.
		if (this.optionSeed == -1) {
			this.optionSeed = 190982;
		}
 
		if (this.optionRuns < 1) {
			this.optionRuns = 1;
		}

		KitchenMenu menu = mainPanel.getMenu();
		
		// The mission is always "competition"; any "mission" option from loadAndSetOptions is
		// overridden.
		menu.changeMission("competition");
		ArrayList<SimulationStatistic> statistics = new ArrayList<>();
		String []levels = this.levels;
		if (levels == null) {
			levels = new String[]{"christmas", "kitchen", "cafe"};
		}
		// gespielt wird mit 1 und mit 3 Spielern
		for (int i = 1; i < 4; i = i + 2) {
			mainPanel.changeMaxPlayers(i);
			
			for (String level : levels) {
				menu.changeLevel(level);
			
				start(mainPanel, false);
				
				while (headless.isRunning() == true) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// One statistic per player count and level, e.g. 2 × 3 = 6 entries with the
				// default levels.
				statistics.add(headless.getStatistic().getClone());
				System.out.println();
			}		
		}
		System.out.println();
		
		// wie viele gewonnen
		int maxGames = 0;
		int wonGames = 0;
		for (SimulationStatistic statistic : statistics) {
			maxGames = maxGames + statistic.getGames();
			wonGames = wonGames + statistic.getWon();
		}
		// The AI name is taken from the first entry only, since every run here uses the same AI.
		System.out.println("Die KI " + statistics.get(0).getAiName() + " hat " + wonGames + " von " + maxGames + " Spielen gewonnen.");
		
		// Pass mark is 80 percent of all games: with 10 games, 8 wins pass and 7 fail.
		if (wonGames >= maxGames*0.8f) {
			System.out.println("BESTANDEN");
			return true;
		}
		System.out.println("NICHT BESTANDEN");
		
		return false;
	}
	
	/**
	 * Das Level wird nun mit den aktuellen Optionen gestartet
	 * @param main
	 * @param withEndOutput - Soll nach dem Spieldurchlauf eine Ausgabe passieren?
	 */
	private void start(MainPanel main, final boolean withEndOutput) {
		// A seed of 0 counts as no seed here, yet it is still handed to runSimulation below.
		if (this.optionSeed > 0) {
			main.changeToGame(true, false, this.optionSeed);
		} else {
			main.changeToGame(true);
		}
		// Hands the run over to the IHeadless, which runs optionRuns games in the background while
		// the callers poll isRunning.
		this.headless.runSimulation(main, this.optionRuns, this.optionSeed, withEndOutput);
	}
	
	/**
	 * Printed when the "help" option is read; parsing then goes on with the remaining options.
	 */
	private void printHelp() {
		System.out.println();
		System.out.println("Es gibt die folgenden Parameter, die gesetzt werden koennen");
		System.out.println();
		System.out.println("ai: Der Name der KI, also der gleiche Name der in der getName() Methode der KI steht");
		System.out.println("runs: Anzahl wie oft das Level gespielt werden soll, default ist 1");
		System.out.println("level: Levelname, es gibt derzeit \"kitchen\", \"cafe\" und \"christmas\"");
		System.out.println("mission: Missionsname, es gibt derzeit \"competition\", \"christmas\", \"impatient\", \"point\", \"meals\" und \"time\"");
		System.out.println("players: Spieleranzahl, zwischen >= 1 und <= 3, deafult ist 1");
		System.out.println("seed: RandomSeed des Levels fuer vergleichbare Level. Wenn der Wert gesetzt ist, wird bei mehreren Spielen der Seed immer um 1 erhoeht.");
		System.out.println("task: taskname, es gibt derzeit \"admission\" und \"normal\". Default ist normal.");
		System.out.println();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		// Releases assets only when create loaded them, in the windowed start.
		if (!this.isHeadless()) {
			AssetLoader.dispose();
		}
	}
	

}
