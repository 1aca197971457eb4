/*
 * Plays a text file of moves against the running app, one command a line, from the file named by
 * the play property or moves.txt. After each command it prints the current scene, any link the app
 * opened, and stops the run once the app has closed.
 */
package com.pelmefen.twelvelocks3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the game in its host and plays a moves file: mvn -q test -Dtest=Play -Dplay=moves.txt
 * Commands: tap X Y, drag X1 Y1 X2 Y2, back, wait N, shot NAME, restart, # comment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    @Test
    public void play() throws Exception {
        AppDriver app = new AppDriver().start();
        System.out.println("start: " + app.sceneName());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play", "moves.txt")))) {
            // Trimming first keeps leading spaces from making an empty first word; a blank line
            // still yields "" and is skipped below.
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            switch (w[0]) {
                // A line with too few numbers throws here and ends the run as a failure.
                case "tap": app.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "drag": app.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
                case "back": app.back(); break;
                case "wait": app.wait(Integer.parseInt(w[1])); break;
                case "shot": app.shot(w[1]); break;
                // restart hands back the driver to use from now on, so app is replaced.
                case "restart": app = app.restart(); break;
                // continue skips the scene printout for a line it cannot run.
                default: System.out.println("unknown command: " + line); continue;
            }
            System.out.println(line.trim() + ": " + app.sceneName());
            String uri = app.opened();
            if (uri != null) System.out.println("opened: " + uri);
            if (app.closed()) {
                System.out.println("closed");
                break;
            }
        }
    }
}
