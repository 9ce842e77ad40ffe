package cn.com.dalsano.zalrivik.norvarex.view.votes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a vote, the vertical vote strips outline the option the viewer picked. */
@RunWith(RobolectricTestRunner.class)
public class VerticalIWantVoteTest {

    private static LiveHotDataMsg vote(String tagId) {
        return new Gson().fromJson("{\"tagId\":\"" + tagId + "\",\"adInfo\":{\"title\":\"Best goal\",\"displayType\":1},\"poll\":{},"
                + "\"voteOptions\":[{\"id\":\"a\",\"title\":\"Solo\",\"imageUrl\":\"http://img.example/a.png\",\"voterId\":\"u1\",\"count\":4},"
                + "{\"id\":\"b\",\"title\":\"Header\",\"imageUrl\":\"http://img.example/b.png\",\"voterId\":\"u1\",\"count\":2}]}",
                LiveHotDataMsg.class);
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stroke of the outlined box in the card whose title is the given one. */
    private static int stroke(View vote, String title) {
        TextView titleView = text(vote, title);
        assertNotNull(title, titleView);
        ViewGroup card = (ViewGroup) titleView.getParent();
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i).getBackground() instanceof GradientDrawable) {
                return shadowOf((GradientDrawable) card.getChildAt(i).getBackground()).getStrokeColor();
            }
        }
        throw new AssertionError("no outlined box in " + title);
    }

    @Test
    public void picStripOutlinesThePickedCard() {
        VerticalIWantPicVote vote = new VerticalIWantPicVote(RuntimeEnvironment.getApplication());
        vote.bindData(vote("pic1"));
        ViewGroup card = (ViewGroup) text(vote, "Header").getParent();
        card.getChildAt(card.getChildCount() - 1).performClick();

        assertEquals(Color.parseColor("#FF8DE1F2"), stroke(vote, "Header"));
        assertEquals(Color.parseColor("#FF767D84"), stroke(vote, "Solo"));
    }

    @Test
    public void txtStripOutlinesThePickedOption() {
        VerticalIWantTxtVote vote = new VerticalIWantTxtVote(RuntimeEnvironment.getApplication());
        vote.bindData(vote("txt1"));
        text(vote, "Header").performClick();

        assertEquals(Color.parseColor("#FF4BAEC4"), stroke(vote, "Header"));
        assertEquals(Color.parseColor("#FF767D84"), stroke(vote, "Solo"));
    }
}
