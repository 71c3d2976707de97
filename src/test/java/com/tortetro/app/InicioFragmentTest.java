/*
 * Checks the timer and task list that InicioFragment puts inside MainActivity, advancing
 * Robolectric's paused main-looper clock instead of waiting real seconds. Each tap on timerBlock
 * toggles the countdown between running and paused.
 */
package com.tortetro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InicioFragmentTest {

    @Test
    public void timerStartsPausesAndResumesBesideTheTasks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tvTimer = main.findViewById(R.id.tvTimer);
        LinearLayout tasks = main.findViewById(R.id.tasksContainer);
        assertEquals("25:00", tvTimer.getText().toString());
        assertEquals(3, tasks.getChildCount());
        assertEquals("Ler artigo técnico", ((CheckBox) tasks.getChildAt(1)).getText().toString());

        // From 25:00, one running second gives 24:59 and five paused seconds leave it there. After
        // the third tap one more second gives 24:58, so a resume continues from the paused value.
        main.findViewById(R.id.timerBlock).performClick();
        idleFor(1);
        assertEquals("24:59", tvTimer.getText().toString());

        main.findViewById(R.id.timerBlock).performClick();
        idleFor(5);
        assertEquals("24:59", tvTimer.getText().toString());

        main.findViewById(R.id.timerBlock).performClick();
        idleFor(1);
        assertEquals("24:58", tvTimer.getText().toString());

        main.findViewById(R.id.btnAddTasks).performClick();
        assertEquals("Adicionar tarefas: Implementação futura", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedCountdownShowsTheToastAndTheNextStartRunsInFull() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.timerBlock).performClick();
        // 25 * 60 + 1 = 1501 seconds runs the whole 1500-second countdown plus one, enough for the
        // finish to post its toast.
        idleFor(25 * 60 + 1);
        assertEquals("Foco concluído!", ShadowToast.getTextOfLatestToast());

        TextView tvTimer = main.findViewById(R.id.tvTimer);
        main.findViewById(R.id.timerBlock).performClick();
        idleFor(2);
        // 24:58 after two seconds shows the finished countdown went back to the full 25 minutes
        // before this start.
        assertEquals("24:58", tvTimer.getText().toString());
    }

    /**
     * idleFor moves the looper clock forward and runs every message that falls due, including
     * delayed timer ticks.
     */
    private static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
