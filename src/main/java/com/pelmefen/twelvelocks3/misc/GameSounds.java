/*
 * Loads a fixed set of raw sound resources through a SoundsManager, keeps the ids it returns in
 * public fields, and sends play, music and unload requests back to that manager. Callers construct
 * it, call loadSounds once before reading any id, pass those ids or the two id arrays to
 * playSound, and call destroy to release them. The manager given to the constructor is the only
 * state these steps share, and every method delegates to it.
 */
package com.pelmefen.twelvelocks3.misc;

import com.pelmefen.twelvelocks3.R;

// загрузчик и обслуживатель звуков игры
public class GameSounds {
    /**
     * This manager owns the loaded sounds. Each id field below only means something to this same
     * instance, since playSound and unloadSound hand the ids back to it.
     */
    private SoundsManager soundsManager;

    /**
     * Each public int holds the id that loadSound returned for one resource. Until loadSounds
     * runs, every field reads 0 and both arrays are null, so reads must come after it.
     */
    public int bigDoor;
    public int click;
    public int codeClick;
    public int codeUnlock;
    public int complete;
    public int doorOpen;
    public int doorShake;
    public int itemDropDown;
    public int itemJump;
    public int itemPick;
    public int keyDropDown;
    public int keyPick;
    public int printer;
    public int robotPower;
    public int rotate;
    public int swap1;
    public int swap2;
    public int bird;
    public int bird2;
    public int banditAngry;
    public int banditDie;
    public int bee;
    /**
     * Three bubble variants filled by loadSounds; pass the whole array to playSound(int[]) to get
     * one at random.
     */
    public int bubbles[];
    public int laserExplosion;
    public int laserMove;
    public int laserShot;
    public int fire;
    public int throwSound;
    public int hammerHit;
    public int pop;
    public int unlock;
    public int explosion;
    public int sneezing;
    public int error;
    public int fishEate;
    public int balloonPop;
    public int gunShot;
    public int beep;
    public int power;
    public int runAway;
    public int openTreasure;
    public int water;
    public int waterDrop;
    public int window;
    public int prisonDoor;
    /**
     * Three plane variants, used the same way as bubbles.
     */
    public int planeSounds[];
    public int logoText;
    public int zipper;
    public int statue;

    /**
     * Only stores the manager; nothing is loaded here, so loadSounds must be called before any id
     * field is used.
     */
    public GameSounds(final SoundsManager sndMan) {
        soundsManager = sndMan;
    }

    /**
     * Requests each resource in turn and stores its returned id. Calling it twice loads everything
     * again and overwrites the ids without unloading the earlier ones, so pair each call with
     * destroy.
     */
    public void loadSounds() {
        bigDoor = soundsManager.loadSound(R.raw.snd_big_door);
        banditAngry = soundsManager.loadSound(R.raw.snd_bandit_angry);
        banditDie = soundsManager.loadSound(R.raw.snd_bandit_die);
        bee = soundsManager.loadSound(R.raw.snd_bee);
        bird = soundsManager.loadSound(R.raw.snd_bird);
        bird2 = soundsManager.loadSound(R.raw.snd_bird2);
        click = soundsManager.loadSound(R.raw.snd_click);
        codeClick = soundsManager.loadSound(R.raw.snd_code_click);
        codeUnlock = soundsManager.loadSound(R.raw.snd_code_unlock);
        complete = soundsManager.loadSound(R.raw.snd_complete);
        doorOpen = soundsManager.loadSound(R.raw.snd_door_open);
        printer = soundsManager.loadSound(R.raw.snd_printer);
        robotPower = soundsManager.loadSound(R.raw.snd_robot_power);
        doorShake = soundsManager.loadSound(R.raw.snd_door_shake);
        itemDropDown = soundsManager.loadSound(R.raw.snd_item_drop_down);
        itemJump = soundsManager.loadSound(R.raw.snd_item_jump);
        itemPick = soundsManager.loadSound(R.raw.snd_item_pick);
        explosion = soundsManager.loadSound(R.raw.snd_explosion);
        sneezing = soundsManager.loadSound(R.raw.snd_sneezing);
        fishEate = soundsManager.loadSound(R.raw.snd_fish_eate);
        keyDropDown = soundsManager.loadSound(R.raw.snd_key_drop_down);
        keyPick = soundsManager.loadSound(R.raw.snd_key_pick);
        rotate = soundsManager.loadSound(R.raw.snd_rotate);
        swap1 = soundsManager.loadSound(R.raw.snd_swap_01);
        swap2 = soundsManager.loadSound(R.raw.snd_swap_02);
        unlock = soundsManager.loadSound(R.raw.snd_unlock);
        error = soundsManager.loadSound(R.raw.snd_error);
        beep = soundsManager.loadSound(R.raw.snd_beep);
        pop = soundsManager.loadSound(R.raw.snd_pop);
        power = soundsManager.loadSound(R.raw.snd_power);
        balloonPop = soundsManager.loadSound(R.raw.snd_balloon_pop);
        fire = soundsManager.loadSound(R.raw.snd_fire);
        gunShot = soundsManager.loadSound(R.raw.snd_gun_shot);
        logoText = soundsManager.loadSound(R.raw.snd_logo_text);
        openTreasure = soundsManager.loadSound(R.raw.snd_open_treasure);
        water = soundsManager.loadSound(R.raw.snd_water);
        waterDrop = soundsManager.loadSound(R.raw.snd_water_drop);
        window = soundsManager.loadSound(R.raw.snd_window);
        prisonDoor = soundsManager.loadSound(R.raw.snd_prison_door);
        laserExplosion = soundsManager.loadSound(R.raw.snd_laser_explosion);
        laserMove = soundsManager.loadSound(R.raw.snd_laser_move);
        laserShot = soundsManager.loadSound(R.raw.snd_laser_shot);
        hammerHit = soundsManager.loadSound(R.raw.snd_hammer_hit);
        throwSound = soundsManager.loadSound(R.raw.snd_throw);
        zipper = soundsManager.loadSound(R.raw.snd_zipper);
        runAway = soundsManager.loadSound(R.raw.snd_run_away);
        statue = soundsManager.loadSound(R.raw.snd_statue);

        // The arrays are created here and not in the constructor, which is why they stay null
        // until this method runs.
        planeSounds = new int[3];
        planeSounds[0] = soundsManager.loadSound(R.raw.snd_plane1);
        planeSounds[1] = soundsManager.loadSound(R.raw.snd_plane2);
        planeSounds[2] = soundsManager.loadSound(R.raw.snd_plane3);

        bubbles = new int[3];
        bubbles[0] = soundsManager.loadSound(R.raw.snd_bubble1);
        bubbles[1] = soundsManager.loadSound(R.raw.snd_bubble2);
        bubbles[2] = soundsManager.loadSound(R.raw.snd_bubble3);
    }

    // воспроизведение звука
    public void playSound(final int sound) {
        // Passes a single stored id straight to the manager, with no check of its own.
        soundsManager.playSound(sound);
    }

    // воспроизведение случайного звука из массива
    public void playSound(final int[] sounds) {
        // Math.random is in [0,1), so the product truncates to 0..length-1. With three sounds, 0.7
        // gives 2.1 and index 2, and 3 is never reached. An empty array gives index 0, and
        // sounds[0] then throws ArrayIndexOutOfBoundsException.
        int id = (int)(sounds.length * Math.random());
        soundsManager.playSound(sounds[id]);
    }

    // воспроизведение музыки
    public void playMusic(final int track) {
        // Music tracks are not among the ids loaded by loadSounds; the value goes to the manager
        // unchanged.
        soundsManager.playMusic(track);
    }

    // остановка музыки
    public void stopMusic() {
        // Delegates to the manager without touching any stored id.
        soundsManager.stopMusic();
    }

    /**
     * Releases one id for each field and array slot stored by loadSounds, in a different order
     * from loading. If loadSounds never ran, the array reads throw NullPointerException. The
     * fields still hold the released ids afterwards, so nothing should be played after this.
     */
    public void destroy() {
        soundsManager.unloadSound(bigDoor);
        soundsManager.unloadSound(banditAngry);
        soundsManager.unloadSound(banditDie);
        soundsManager.unloadSound(bird);
        soundsManager.unloadSound(click);
        soundsManager.unloadSound(codeClick);
        soundsManager.unloadSound(codeUnlock);
        soundsManager.unloadSound(complete);
        soundsManager.unloadSound(doorOpen);
        soundsManager.unloadSound(doorShake);
        soundsManager.unloadSound(itemDropDown);
        soundsManager.unloadSound(itemJump);
        soundsManager.unloadSound(itemPick);
        soundsManager.unloadSound(keyDropDown);
        soundsManager.unloadSound(printer);
        soundsManager.unloadSound(robotPower);
        soundsManager.unloadSound(keyPick);
        soundsManager.unloadSound(rotate);
        soundsManager.unloadSound(swap1);
        soundsManager.unloadSound(swap2);
        soundsManager.unloadSound(pop);
        soundsManager.unloadSound(unlock);
        soundsManager.unloadSound(explosion);
        soundsManager.unloadSound(sneezing);
        soundsManager.unloadSound(error);
        soundsManager.unloadSound(fishEate);
        soundsManager.unloadSound(balloonPop);
        soundsManager.unloadSound(fire);
        soundsManager.unloadSound(gunShot);
        soundsManager.unloadSound(beep);
        soundsManager.unloadSound(power);
        soundsManager.unloadSound(openTreasure);
        soundsManager.unloadSound(water);
        soundsManager.unloadSound(waterDrop);
        soundsManager.unloadSound(window);
        soundsManager.unloadSound(prisonDoor);
        soundsManager.unloadSound(laserExplosion);
        soundsManager.unloadSound(laserMove);
        soundsManager.unloadSound(laserShot);
        soundsManager.unloadSound(bee);
        soundsManager.unloadSound(bird2);
        soundsManager.unloadSound(logoText);
        soundsManager.unloadSound(hammerHit);
        soundsManager.unloadSound(throwSound);
        soundsManager.unloadSound(zipper);
        soundsManager.unloadSound(runAway);
        soundsManager.unloadSound(statue);
        soundsManager.unloadSound(bubbles[0]);
        soundsManager.unloadSound(bubbles[1]);
        soundsManager.unloadSound(bubbles[2]);
        soundsManager.unloadSound(planeSounds[0]);
        soundsManager.unloadSound(planeSounds[1]);
        soundsManager.unloadSound(planeSounds[2]);
    }
}
