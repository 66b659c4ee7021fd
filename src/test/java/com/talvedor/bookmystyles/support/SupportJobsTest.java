/*
 * Tests the support screens reached from the home screen's More menu: the FAQ with the ticket
 * list, raising a ticket, chatting on a ticket, and contact us. open stores user id 1 and places a
 * fragment in Activity_Home's fragment_container. The tests wait with waitFor, which pumps the
 * main looper while background work completes. row lays a RecyclerView out before reading from it,
 * since rows are bound only during layout. held pauses and releases the server's answers to chat
 * message requests, so a test can inspect the list while a refresh is still waiting.
 */
package com.talvedor.bookmystyles.support;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Create_Support;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_Support_Chat;
import com.talvedor.bookmystyles.Entity.DetailInfo;
import com.talvedor.bookmystyles.Entity.HeaderInfo;
import com.talvedor.bookmystyles.Fragment.Fragment_ContactUs;
import com.talvedor.bookmystyles.Fragment.Fragment_FrequentAsk;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.account.Acct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** FAQ and tickets, ticket chat and contact us, each from Activity_Home as its More menu shows it. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries at most 400 rounds of idling and then sleeping 50 ms, about 20 seconds in all; the
        // sleep gives background threads time to deliver results to the looper.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs any result posted during the final sleep, before the condition is
        // asserted.
        shadowOf(getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** The row at position i, after laying the list out. */
    public static View row(RecyclerView list, int i) {
        // The width is fixed at 1080 and the height left unspecified, so the list measures to the
        // full height of its content and every row can be bound, not only those that fit on a
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // For a position that is not bound, findViewHolderForAdapterPosition returns null, and
        // reading itemView then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Logs user 1 in and opens the fragment in Activity_Home's fragment_container, as the More menu does. */
    static <F extends Fragment> F open(ActivityController<Activity_Home> home, F fragment) {
        // commit writes the user id synchronously, so it is stored before Activity_Home is set up
        // on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("registeruser", 0).edit().putString("registeruserid", "1").commit();
        // commitNow runs the transaction immediately, so the fragment's view exists when open
        // returns.
        home.setup().get().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        return fragment;
    }

    @Test
    public void readsTheFaqAndTicketsAndRaisesATicket() throws Exception {
        ActivityController<Activity_Home> home = Robolectric.buildActivity(Activity_Home.class);
        View view = open(home, new Fragment_FrequentAsk()).getView();
        final ExpandableListView faq = view.findViewById(R.id.myList);
        final RecyclerView tickets = view.findViewById(R.id.recyclerview);
        // Both lists load separately, so the test waits until the FAQ has its five groups and the
        // ticket list has an adapter.
        waitFor(() -> faq.getExpandableListAdapter().getGroupCount() == 5 && tickets.getAdapter() != null);
        // The first FAQ adapter is kept so a reload can be recognised by reference later.
        ExpandableListAdapter first = faq.getExpandableListAdapter();
        // Group 1 is the second question, and child 0 is its answer.
        assertEquals("Can I cancel a booking?", ((HeaderInfo) first.getGroup(1)).getName());
        assertTrue(((DetailInfo) first.getChild(1, 0)).getName().startsWith("Yes, upcoming services"));
        // The ticket count before submitting is the baseline against which the new ticket is
        // counted.
        final int before = tickets.getAdapter().getItemCount();

        view.findViewById(R.id.btnticket).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        Activity_Create_Support create = Robolectric.buildActivity(Activity_Create_Support.class, intent).setup().get();
        EditText title = create.findViewById(R.id.edittitle);
        // Submitting with an empty title must set an error on the title field, without leaving the
        // screen.
        create.findViewById(R.id.btnsubmit).performClick();
        assertNotNull(title.getError());
        title.setText("Stylist was late");
        ((EditText) create.findViewById(R.id.editdescription)).setText("My 5 pm booking started at 6.");
        create.findViewById(R.id.btnsubmit).performClick();
        // A successful submit finishes the create screen.
        waitFor(create::isFinishing);

        // Back on the FAQ: the ticket list reloads with the new ticket first, and the FAQ is not repeated.
        home.pause().resume();
        // A new adapter instance for the FAQ shows that the screen reloaded it on resume, rather
        // than only the tickets being reloaded.
        waitFor(() -> tickets.getAdapter().getItemCount() == before + 1 && faq.getExpandableListAdapter() != first);
        assertEquals("Stylist was late", text(row(tickets, 0), R.id.texttitle));
        assertEquals("Open", text(row(tickets, 0), R.id.textstatus));
        // Five groups after the reload, not ten, shows the new questions replaced the old ones
        // instead of being added to them.
        assertEquals(5, faq.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void chatsOnATicket() throws Exception {
        ActivityController<Activity_Home> home = Robolectric.buildActivity(Activity_Home.class);
        final RecyclerView tickets = open(home, new Fragment_FrequentAsk()).getView().findViewById(R.id.recyclerview);
        waitFor(() -> tickets.getAdapter() != null);
        // The seeded ticket is the last row, because tickets are listed newest first.
        int seeded = tickets.getAdapter().getItemCount() - 1;
        assertEquals("Refund not received", text(row(tickets, seeded), R.id.texttitle));
        // The click goes to the row's linearlayout, which opens that ticket's chat.
        row(tickets, seeded).findViewById(R.id.linearlayout).performClick();

        Activity_Support_Chat chat = Robolectric.buildActivity(Activity_Support_Chat.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        final RecyclerView messages = chat.findViewById(R.id.recyclerview);
        assertEquals("Refund not received", ((TextView) chat.findViewById(R.id.textview_title1)).getText().toString());
        waitFor(() -> messages.getAdapter().getItemCount() >= 2);
        // The ticket itself is the user's own bubble (right), the support reply comes on the left.
        assertEquals(1, messages.getAdapter().getItemViewType(0));
        assertEquals(0, messages.getAdapter().getItemViewType(1));
        assertTrue(text(row(messages, 1), R.id.text).startsWith("Sorry for the trouble"));

        // While the refresh after the send waits for the server, the list keeps what it shows, then shows the new message.
        final int before = messages.getAdapter().getItemCount();
        // The last bubble's text is kept to check that the list does not change while the refresh
        // is waiting.
        String last = text(row(messages, before - 1), R.id.text);
        // Answers are held before sending, so the refresh that follows the send cannot complete.
        held("hold");
        try {
            ((EditText) chat.findViewById(R.id.editext)).setText("Still not in my wallet.");
            chat.findViewById(R.id.imgsend).performClick();
            // A count of 1 means exactly one message request is waiting on the held answer.
            waitFor(() -> held("hold") == 1);
            assertEquals(before, messages.getAdapter().getItemCount());
            assertEquals(last, text(row(messages, before - 1), R.id.text));
        } finally {
            // The release sits in finally, so a failed assertion still lets held answers go.
            held("release");
        }
        // Once released, exactly one row is added, for the message just sent.
        waitFor(() -> messages.getAdapter().getItemCount() == before + 1);
        assertEquals("Still not in my wallet.", text(row(messages, before), R.id.text));
        assertEquals(1, messages.getAdapter().getItemViewType(before));
        // A successful send empties the input field.
        assertEquals("", ((EditText) chat.findViewById(R.id.editext)).getText().toString());

        chat.findViewById(R.id.back).performClick();
        assertTrue(chat.isFinishing());
    }

    /** Holds or releases the stand-in server's answers to the chat's messages; the number of requests waiting on them. */
    static int held(String action) {
        // Passes the action together with the message endpoint's path, so only that endpoint's
        // answers are held or released.
        return Acct.held(action, "/api/getTicketsMessage");
    }

    @Test
    public void showsContactsThatDialAndOpenTheMap() throws Exception {
        ActivityController<Activity_Home> home = Robolectric.buildActivity(Activity_Home.class);
        View view = open(home, new Fragment_ContactUs()).getView();
        final RecyclerView phones = view.findViewById(R.id.recyclerViewcall);
        RecyclerView emails = view.findViewById(R.id.recyclerViewemail), places = view.findViewById(R.id.recyclerViewlocation);
        waitFor(() -> phones.getAdapter() != null);
        // The contact lists load together, so once phones has an adapter, the email and location
        // lists are checked at once.
        assertEquals(2, phones.getAdapter().getItemCount());
        assertEquals(2, emails.getAdapter().getItemCount());
        assertEquals(1, places.getAdapter().getItemCount());

        row(phones, 1).findViewById(R.id.textname).performClick();
        Intent dial = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the second phone row opens the dialer with that number in a tel: URI, not a
        // direct call.
        assertEquals("tel:9845098450", dial.getDataString());

        row(places, 0).findViewById(R.id.textname).performClick();
        Intent map = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent is a geo URI with latitude then longitude, and a q query that starts with
        // the address, its spaces encoded as %20.
        assertTrue(map.getDataString().startsWith("geo:12.9569,77.7011?q=3rd%20Floor"));
    }
}
