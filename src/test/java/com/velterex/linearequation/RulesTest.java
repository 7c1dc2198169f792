/*
 * Checks two game rules: that questions are well formed and that scores map to the right grades.
 * The first test prepares questions at several levels, reads the non-Jawaban boxes back as text
 * lines, and parses each equation line into a Row. solvable then checks that the stored answer
 * fits the system, and determinant checks that the system is not degenerate. The second test
 * stores a value through GameTest.stored before each run. It then checks that the score dialog and
 * the End of Game dialog show the same expected grade.
 */
package com.velterex.linearequation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.velterex.greenfoot.Kertas;
import com.velterex.greenfoot.Scene;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The rules that the jobs rest on: how a question is made, and how scores are graded.
 */
public class RulesTest extends AppHost {
    /** The equation rows of a question: letters with their coefficients, and the sum after "=". */
    static final class Row {
        /**
         * Each letter's coefficient is the sum of the signs in front of its occurrences, so "x + x
         * - y" gives x 2 and y -1.
         */
        final Map<String, Integer> terms = new HashMap<>();
        int sum;
    }

    /** True when values in [-20, 20) for the letters, with asked set to value, meet every row. */
    static boolean solvable(List<Row> rows, List<String> letters, Map<String, Integer> values, int i) {
        // Base case: every letter has a value, so each row's signed total is compared with its
        // sum.
        if (i == letters.size()) {
            for (Row row : rows) {
                int total = 0;
                for (Map.Entry<String, Integer> term : row.terms.entrySet()) {
                    total += term.getValue() * values.get(term.getKey());
                }
                if (total != row.sum) return false;
            }
            return true;
        }
        // A letter already in values, such as the pinned asked letter, keeps its value and is
        // skipped.
        if (values.containsKey(letters.get(i))) return solvable(rows, letters, values, i + 1);
        // A brute-force search: with one letter pinned, two letters need at most 40 tries and
        // three letters at most 1600.
        for (int n = -20; n < 20; n++) {
            values.put(letters.get(i), n);
            if (solvable(rows, letters, values, i + 1)) return true;
        }
        // Removing the failed letter leaves values as the caller passed it.
        values.remove(letters.get(i));
        return false;
    }

    /** The determinant of the rows' coefficients, two rows taken with a third unknown set to 1. */
    static int determinant(List<Row> rows, List<String> letters) {
        // With two rows and two letters, row three stays (0, 0, 1), so the expansion reduces to
        // m00*m11 - m01*m10. For example, x+y and x-y give 1*(-1) - 1*1 = -2. With three rows,
        // every entry is overwritten.
        int[][] m = {{0, 0, 0}, {0, 0, 0}, {0, 0, 1}};
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < letters.size(); c++) {
                // The letter order comes from a HashSet; reordering columns can flip the sign but
                // cannot make a nonzero determinant zero.
                m[r][c] = rows.get(r).terms.getOrDefault(letters.get(c), 0);
            }
        }
        return m[0][0] * (m[1][1] * m[2][2] - m[1][2] * m[2][1])
                - m[0][1] * (m[1][0] * m[2][2] - m[1][2] * m[2][0])
                + m[0][2] * (m[1][0] * m[2][1] - m[1][1] * m[2][0]);
    }

    @Test
    public void eachLevelRangeShowsASolvableSystemAndOneRightChoice() {
        new Kertas(RuntimeEnvironment.getApplication());
        // The sampled levels fall on both sides of 20, where questions switch from two equations
        // to three. Each level is prepared 20 times.
        for (int level : new int[]{0, 3, 7, 12, 17, 22, 27}) {
            for (int round = 0; round < 20; round++) {
                Latar latar = new Latar();
                latar.prepare(level);
                // Keying by y and then x returns each line's labels in left-to-right order, and
                // the lines in top-to-bottom order.
                TreeMap<Integer, TreeMap<Integer, String>> lines = new TreeMap<>();
                for (Kotak box : all(latar, Kotak.class)) {
                    if (!(box instanceof Jawaban)) {
                        lines.computeIfAbsent(Scene.y(box), y -> new TreeMap<>()).put(Scene.x(box), box.label);
                    }
                }
                List<Row> rows = new ArrayList<>();
                Set<String> letters = new HashSet<>();
                String asked = null;
                for (TreeMap<Integer, String> line : lines.values()) {
                    List<String> tokens = new ArrayList<>(line.values());
                    // A line ending in "?" is the question line, and its first token is the asked
                    // letter.
                    if (tokens.get(tokens.size() - 1).equals("?")) {
                        asked = tokens.get(0);
                        continue;
                    }
                    Row row = new Row();
                    int sign = 1;
                    // Every token but the last two ("=" and the sum) is a letter or a sign. A sign
                    // applies only to the next letter, then resets to plus.
                    for (String token : tokens.subList(0, tokens.size() - 2)) {
                        if (token.equals("-") || token.equals("+")) {
                            sign = token.equals("-") ? -1 : 1;
                        } else {
                            row.terms.merge(token, sign, Integer::sum);
                            letters.add(token);
                            sign = 1;
                        }
                    }
                    assertEquals("=", tokens.get(tokens.size() - 2));
                    row.sum = Integer.parseInt(tokens.get(tokens.size() - 1));
                    rows.add(row);
                }
                assertEquals(level < 20 ? 2 : 3, rows.size());
                assertEquals(level < 20 ? 2 : 3, letters.size());
                int jawab = (Integer) field(latar, "jawab");
                Map<String, Integer> values = new HashMap<>();
                // Pinning the asked letter to jawab makes solvable search only the other letters.
                values.put(asked, jawab);
                assertTrue("level " + level, letters.contains(asked)
                        && solvable(rows, new ArrayList<>(letters), values, 0));
                assertTrue("level " + level + " leaves the unknowns open",
                        determinant(rows, new ArrayList<>(letters)) != 0);

                // There must be three distinct choice values, and exactly one of them equals
                // jawab.
                Set<Object> choices = new HashSet<>();
                int right = 0;
                for (Jawaban box : all(latar, Jawaban.class)) {
                    choices.add(field(box, "value"));
                    if (field(box, "value").equals(jawab)) right++;
                }
                assertEquals(3, choices.size());
                assertEquals(1, right);
                assertEquals("Question (" + (level + 1) + "/30) ", title(latar));
            }
        }
    }

    @Test
    public void gradesChangeAtHalfThreeQuartersAndNineTenthsOfTheMaximum() {
        String[] grades = {"Poor", "Average", "Good", "Excellent"};
        // Each stored value is paired with the grade at the same index.
        float[] before = {1400, 2150, 2600, 2601};
        for (int i = 0; i < grades.length; i++) {
            newProcess();
            GameTest.stored(29, before[i]);
            MainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            AlertDialog score = tapFor(main, box(latar(main), true));
            assertEquals(grades[i], text(score, R.id.grade));
            // Dismissing the score dialog and letting 10 more units pass brings up the end dialog,
            // which must repeat the grade.
            score.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            pass(10);
            Dialog end = ShadowDialog.getLatestDialog();
            assertTitle("End of Game", end);
            assertEquals(grades[i], text(end, R.id.grade));
        }
    }
}
