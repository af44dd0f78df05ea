package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the ffmpeg program that Splash1 extracts into the app's data folder.
 */
public class NativeLoader {
    /** Where Splash1.extractFfmpeg puts the program. */
    public static String config = "/data/data/videomedia.audiovideomixer/ffmpeg";
    /**
     * Null until init runs; run puts it first in the command.
     */
    private static String program;

    public static void init(String programPath) {
        program = programPath;
    }

    /** Runs the program with the arguments, waits for it and returns its exit code. */
    public static int run(String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<String>();
        command.add(program);
        command.addAll(Arrays.asList(args));
        // inheritIO sends the program's output to the app's own streams, so no pipe has to be
        // drained for waitFor to return.
        Process process = new ProcessBuilder(command).inheritIO().start();
        // Blocks the calling thread until the program exits.
        return process.waitFor();
    }
}
