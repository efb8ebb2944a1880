/*
 * Runs Panic Mode as a timed overlay service built on BaseOverlayService, which supplies the
 * timer, the view and the notification. The end time is read from the PANIC_TIME_END_IN_MILLIS
 * preference, and when the timer finishes, that value is reset and the accessibility service is
 * told that panic mode ended. Start intents either change the selected background sound or force
 * the mode to stop. A change to the selection rebuilds a looping MediaPlayer for one of four sound
 * files kept in app storage. The shared App overlay flag is 1 while the service lives and goes
 * back to 0 on finish or destroy.
 */
package com.solvivex.pornblocker.service;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solvivex.pornblocker.R;
import com.solvivex.pornblocker.base.App;
import com.solvivex.pornblocker.base.BaseOverlayService;
import com.solvivex.pornblocker.utils.PreferenceUtil;

import java.io.File;
import java.io.IOException;

public class PanicBaseOverlayService extends BaseOverlayService {
    MediaPlayer mediaPlayer;
    AudioAttributes audioAttributes;
    /**
     * Values 2 to 5 pick a sound file; any other value leaves the sound off.
     */
    ObservableInt positionSelected = new ObservableInt(1); //1 none

    public PanicBaseOverlayService() {
    }

    @Override
    protected long setTimeEnd() {
        return PreferenceUtil.getInstance().getLong("PANIC_TIME_END_IN_MILLIS");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "FLAG_PANIC_SERVICE_RECEIVE":
                    // A selection intent without the extra sets 0, which maps to no sound.
                    int selection = intent.getIntExtra("selection", 0);
                    positionSelected.set(selection);
                    break;
                // Cancels the inherited timer before stopping, so the timer's finish handling is
                // not run on a forced stop.
                case "FORCE_STOP_PANIC_MODE":
                    if (timer != null) {
                        timer.cancel();
                    }
                    stopSelf();
                    break;
            }
        }
        // The base class handles every start request after the panic-specific action has been
        // applied.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected String setNotificationName() {
        return "Panic Mode is running";
    }

    @Override
    protected View initLayout() {
        App.getInstance().getShowOverlayValue().set(1);
        timerValue = new ObservableField<>();
        audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        // The player is always released and recreated first, so selecting "none" leaves silence
        // and each new choice starts its sound from the beginning.
        positionSelected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(audioAttributes);
                mediaPlayer.setLooping(true);

                ObservableInt observableInt = (ObservableInt) sender;
                File file = null;
                File folder = new File(getFilesDir()
                        + File.separator
                        + getString(R.string.panic_sound_folder));
                switch (observableInt.get()) {
                    case 2:
                        file = new File(folder, getString(R.string.panic_sound_campfire));

                        break;
                    case 3:
                        file = new File(folder, getString(R.string.panic_sound_forest));

                        break;
                    case 4:
                        file = new File(folder, getString(R.string.panic_sound_underwater));
                        break;
                    case 5:
                        file = new File(folder, getString(R.string.panic_sound_rain));
                        break;
                }

                // A missing file starts a download, but playback is still tried at once; if
                // opening the file fails, the IOException branch releases the player.
                if (file != null && !file.exists()) {
                    App.getInstance().downloadPanicSounds();
                }
                try {

                    // The player is prepared synchronously, so the callback blocks until the file
                    // is ready to play.
                    if (file != null && mediaPlayer != null) { //when changing from none to sound


                        Uri uri = Uri.fromFile(file);
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(getApplicationContext(), uri);
                        mediaPlayer.prepare();
                        mediaPlayer.start();

                    }
                } catch (IOException e) {
                    App.instance.catchException(e);

                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    App.instance.catchException(e);

                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                        e.printStackTrace();
                    }
                }


            }
        });
        // No layout is inflated here; the inherited view field is returned unchanged.
        return view;
    }

    @Override
    protected void onTimeTick() {
        super.onTimeTick();

    }

    @Override
    protected void processOnTimerFinish() {
        // Resetting the stored end time to 0 means the next start does not resume an old
        // countdown.
        PreferenceUtil.getInstance().setLong("PANIC_TIME_END_IN_MILLIS", 0);
        App.getInstance().getShowOverlayValue().set(0);
        Intent intent = new Intent(this, MyAccessibilityService.class);
        intent.setAction("PANIC_MODE_ENDED");
        startService(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared here too, so a forced stop also resets the shared overlay flag.
        App.getInstance().getShowOverlayValue().set(0);
    }
}
