/*
 * Home screen fragment with a tappable focus countdown and a checklist of fixed sample tasks. A
 * tap on the timer block starts or pauses a CountDownTimer, and each tick stores the remaining
 * time in timeLeftInMillis. That field is the only state carried between runs, so a pause followed
 * by a start resumes from the last tick. A finished run resets it to 25 minutes, and destroying
 * the view cancels the timer.
 */
package com.tortetro.app;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Locale;

public class InicioFragment extends Fragment {

    private TextView tvTimer;
    private FrameLayout timerBlock;
    private LinearLayout tasksContainer;
    
    private CountDownTimer countDownTimer;
    private boolean isTimerRunning = false;
    /**
     * 25 × 60 × 1000 = 1500000 ms; the same value is restored in onFinish.
     */
    private long timeLeftInMillis = 1500000; // 25 mins default

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inicio, container, false);

        tvTimer = view.findViewById(R.id.tvTimer);
        timerBlock = view.findViewById(R.id.timerBlock);
        tasksContainer = view.findViewById(R.id.tasksContainer);

        // Adicionar algumas tarefas de exemplo
        addSampleTasks();

        timerBlock.setOnClickListener(v -> {
            if (!isTimerRunning) {
                // isTimerRunning decides the action, so it must stay in step with the real timer:
                // startTimer sets it, pauseTimer and onFinish clear it.
                startTimer();
            } else {
                pauseTimer();
            }
        });

        view.findViewById(R.id.btnAddTasks).setOnClickListener(v -> {
            Toast.makeText(getContext(), "Adicionar tarefas: Implementação futura", Toast.LENGTH_SHORT).show();
        });

        // Shows the stored time (25:00 at first) before any tick has happened.
        updateCountDownText();
        return view;
    }

    private void addSampleTasks() {
        // Without a context the CheckBoxes cannot be built, so the list is left as inflated.
        if (getContext() == null) return;
        String[] sampleTasks = {"Estudar para intermédio", "Ler artigo técnico", "Fazer exercícios"};
        // Clearing first keeps the list from doubling each time the view is recreated.
        tasksContainer.removeAllViews();
        for (String taskLabel : sampleTasks) {
            CheckBox cb = new CheckBox(getContext());
            cb.setText(taskLabel);
            cb.setTextColor(getResources().getColor(R.color.black));
            tasksContainer.addView(cb);
        }
    }

    private void startTimer() {
        // A new timer is built on each start from the remaining time, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                isTimerRunning = false;
                // A finished session leaves the next start the full 25 mins.
                timeLeftInMillis = 1500000;
                updateCountDownText();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Foco concluído!", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
        isTimerRunning = true;
    }

    private void pauseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isTimerRunning = false;
    }

    private void updateCountDownText() {
        // Integer division drops the milliseconds: 1500000 ms is 1500 s, giving 25 minutes and 0
        // seconds, shown as "25:00"; 61999 ms gives 61 s, shown as "01:01".
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        if (tvTimer != null) {
            tvTimer.setText(timeLeftFormatted);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown so its ticks stop updating a view that is gone.
        pauseTimer();
    }
}
