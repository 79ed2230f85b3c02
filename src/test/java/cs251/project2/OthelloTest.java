/*
 * Checks the Othello rules through OthelloInterface alone: the @Before method gives each test a
 * new model at the start, tests click squares with handleClickAt, then compare the board string,
 * the player to move and the returned result. Seeded random games alternate human and computer
 * opponents and check how each game ends.
 */
package cs251.project2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

import cs251.project2.OthelloInterface.Piece;
import cs251.project2.OthelloInterface.Result;

/**
 * Tests the rules of the Othello model through OthelloInterface, as the GUI drives it.
 */
public class OthelloTest {

	private static final String START = "........\n........\n........\n...OX...\n...XO...\n........\n........\n........";

	private OthelloInterface model;

	@Before
	public void newGame() {
		model = new Othello();
		model.initGame();
	}

	@Test
	public void startBoardAndItsLegalSquares() {
		assertEquals(START, model.getBoardString());
		assertEquals(Piece.DARK, model.getCurrentPlayer());
		List<String> legal = new ArrayList<>();
		// Bounds run one past each edge so off-board squares are checked too; scanning row then
		// column yields the expected list in that order.
		for (int row = -1; row <= model.getSize(); row++) {
			for (int col = -1; col <= model.getSize(); col++) {
				if (model.isLegal(row, col)) legal.add(row + "," + col);
			}
		}
		assertEquals(List.of("2,3", "3,2", "4,5", "5,4"), legal);
		assertFalse(model.isLegal(3, 3));
	}

	@Test
	public void legalClickFlipsEveryBracketedLineAndIllegalClickChangesNothing() {
		// DARK at (2,3) flips (3,3), LIGHT at (2,4) flips (3,4), then DARK at (2,5) brackets (2,4)
		// leftwards and (3,4) down-left, two lines at once.
		model.handleClickAt(2, 3);
		assertEquals(Piece.LIGHT, model.getCurrentPlayer());
		model.handleClickAt(2, 4);
		assertEquals(Result.GAME_NOT_OVER, model.handleClickAt(2, 5));
		assertEquals("........\n........\n...XXX..\n...XX...\n...XO...\n........\n........\n........",
			model.getBoardString());
		assertEquals(Piece.LIGHT, model.getCurrentPlayer());

		String before = model.getBoardString();
		// (0,0) brackets nothing and (3,3) is occupied, so neither click may change the board or
		// the turn.
		assertEquals(Result.GAME_NOT_OVER, model.handleClickAt(0, 0));
		assertEquals(Result.GAME_NOT_OVER, model.handleClickAt(3, 3));
		assertEquals(before, model.getBoardString());
		assertEquals(Piece.LIGHT, model.getCurrentPlayer());
	}

	@Test
	public void randomGamesPassAndEndByDiscCount() {
		for (int seed = 0; seed < 100; seed++) {
			// Seeding with the loop index makes each game reproducible from the seed named in a
			// failure message.
			Random random = new Random(seed);
			model.configureOpponent(seed % 2 == 0 ? "human" : "computer");
			model.initGame();
			Result result = Result.GAME_NOT_OVER;
			while (result == Result.GAME_NOT_OVER) {
				List<int[]> legal = legalSquares();
				assertFalse("seed " + seed + ": no move for the player to move", legal.isEmpty());
				// Against the computer, LIGHT's answers run inside handleClickAt, so a click
				// returns with DARK to move.
				if (seed % 2 == 1) assertEquals("seed " + seed, Piece.DARK, model.getCurrentPlayer());
				int[] move = legal.get(random.nextInt(legal.size()));
				result = model.handleClickAt(move[0], move[1]);
			}
			// The model ends a game only when neither side can move, so no square is left legal.
			assertTrue("seed " + seed + ": game over with a legal move", legalSquares().isEmpty());
			String board = model.getBoardString();
			long dark = board.chars().filter(c -> c == Piece.DARK.toChar()).count();
			long light = board.chars().filter(c -> c == Piece.LIGHT.toChar()).count();
			Result expected = dark > light ? Result.DARK_WINS : light > dark ? Result.LIGHT_WINS : Result.DRAW;
			assertEquals("seed " + seed, expected, result);
		}
	}

	@Test
	public void initGameRestoresTheStart() {
		model.handleClickAt(2, 3);
		model.handleClickAt(2, 2);
		model.initGame();
		assertEquals(START, model.getBoardString());
		assertEquals(Piece.DARK, model.getCurrentPlayer());
	}

	@Test
	public void computerAnswersWithTheFirstMostFlippingSquare() {
		model.configureOpponent("computer");
		model.initGame();
		// LIGHT's replies (2,2), (2,4) and (4,2) each flip one disc; (2,2) comes first in
		// row-then-column order and wins the tie.
		assertEquals(Result.GAME_NOT_OVER, model.handleClickAt(2, 3));
		assertEquals("........\n........\n..OX....\n...OX...\n...XO...\n........\n........\n........",
			model.getBoardString());
		assertEquals(Piece.DARK, model.getCurrentPlayer());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownOpponentIsRefused() {
		model.configureOpponent("robot");
	}

	private List<int[]> legalSquares() {
		List<int[]> legal = new ArrayList<>();
		for (int row = 0; row < model.getSize(); row++) {
			for (int col = 0; col < model.getSize(); col++) {
				if (model.isLegal(row, col)) legal.add(new int[] {row, col});
			}
		}
		return legal;
	}
}
