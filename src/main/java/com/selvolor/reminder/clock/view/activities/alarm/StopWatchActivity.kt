/*
 * Runs a stopwatch off SystemClock.elapsedRealtime, a monotonic clock that wall-clock changes do
 * not move. A non-null job means it is running, so the one button starts or pauses depending on
 * job. start launches updateStopWatch in lifecycleScope and pause cancels it. elapsed keeps the
 * milliseconds counted up to the last pause, and start backdates startTime by that amount so a
 * resumed run carries on from there.
 */
package com.selvolor.reminder.clock.view.activities.alarm

import android.os.Bundle
import android.os.SystemClock
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.selvolor.reminder.clock.R
import com.selvolor.reminder.clock.updateStopWatch
import com.selvolor.reminder.clock.view.activities.BaseActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Stopwatch: start, pause and reset; updateStopWatch redraws the time while it runs. */
class StopWatchActivity : BaseActivity() {
    var elapsed = 0L
    var startTime = 0L
    val tickInterval = 10L
    private var job: Job? = null
    private lateinit var timeText: TextView
    private lateinit var startPauseButton: ExtendedFloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stop_watch)
        timeText = findViewById(R.id.stopwatch_time)
        startPauseButton = findViewById(R.id.start_pause)
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        startPauseButton.setOnClickListener { if (job == null) start() else pause() }
        findViewById<MaterialButton>(R.id.reset_stopwatch).setOnClickListener { reset() }
        refreshDisplay()
    }

    private fun start() {
        // Backdating resumes rather than restarts. Paused at 5,000 ms and restarted at realtime
        // 100,000, startTime becomes 95,000, so at 101,000 the count reads 6,000.
        startTime = SystemClock.elapsedRealtime() - elapsed
        job = lifecycleScope.launch { updateStopWatch(this@StopWatchActivity) }
        startPauseButton.setIconResource(R.drawable.ic_pause)
        startPauseButton.setText(R.string.stopwatch_pause)
    }

    private fun pause() {
        job?.cancel()
        job = null
        // Taken right after the cancel, so the stopped value is the time of the tap and the redraw
        // below shows it.
        elapsed = SystemClock.elapsedRealtime() - startTime
        refreshDisplay()
        startPauseButton.setIconResource(R.drawable.ic_play)
        startPauseButton.setText(R.string.stopwatch_start)
    }

    private fun reset() {
        // Going through pause clears job and restores the start icon and label, so the next tap
        // starts a fresh run.
        if (job != null) pause()
        elapsed = 0L
        refreshDisplay()
    }

    /** Shows mm:ss.cc, with the hours in front once there are any. */
    fun refreshDisplay() {
        // Example: 3,725,430 ms gives 1 h, 2 min, 5 s and 43 hundredths, shown as 1:02:05.43,
        // while 65,430 ms has no hours and shows 01:05.43.
        val hours = elapsed / 3_600_000
        val minutes = elapsed / 60_000 % 60
        val seconds = elapsed / 1000 % 60
        val centis = elapsed / 10 % 100
        timeText.text = if (hours > 0) String.format("%d:%02d:%02d.%02d", hours, minutes, seconds, centis)
        else String.format("%02d:%02d.%02d", minutes, seconds, centis)
    }
}
