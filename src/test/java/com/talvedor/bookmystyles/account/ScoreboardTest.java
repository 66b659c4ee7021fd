/*
 * Opens the scoreboard for a new user and compares it with that user's user_scoreboard API
 * response. The header shows the user's own name and a score of 0. Each of the first three rows
 * carries its 1-based rank, plus the name and score at the same index of the API's res array.
 */
package com.talvedor.bookmystyles.account;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.row;
import static com.talvedor.bookmystyles.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_ScoreBoard;
import com.talvedor.bookmystyles.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scoreboard: the user's own score, and every user ranked by score. */
@RunWith(RobolectricTestRunner.class)
public class ScoreboardTest {

    @Test
    public void ranksUsersByScore() {
        String id = Acct.newUser("Zoya N");
        Activity_ScoreBoard board = Robolectric.buildActivity(Activity_ScoreBoard.class).setup().get();
        RecyclerView rows = board.findViewById(R.id.recycler_view);
        // At least three rows must be present, because the loop below reads rows 0 to 2.
        waitUntil("ranking", () -> Acct.count(rows) > 2);
        JSONObject data = Acct.api("GET", "user_scoreboard", "user_id", id).optJSONObject("data");
        JSONArray ranked = data.optJSONArray("res");
        // Every entry in res becomes a row, with none dropped or added.
        assertEquals(ranked.length(), Acct.count(rows));
        assertEquals("Zoya N", text(board, R.id.username));
        assertEquals("0", text(board, R.id.userscore));
        for (int i = 0; i < 3; i++) {
            // Rank is the position plus one, so row 0 shows 1.
            assertEquals(String.valueOf(i + 1), text(row(rows, i), R.id.textrank));
            assertEquals(ranked.optJSONObject(i).optString("name"), text(row(rows, i), R.id.textname));
            assertEquals(ranked.optJSONObject(i).optString("score"), text(row(rows, i), R.id.textscore));
        }
        // Rows are ordered by descending score, so the first row's score is at least the third's.
        assertTrue(Integer.parseInt(text(row(rows, 0), R.id.textscore)) >= Integer.parseInt(text(row(rows, 2), R.id.textscore)));
    }
}
