// Build step: rewrites an AAR built on the old Android support library to androidx, with Android's jetifier
// (caldroid 3.0.1 is only served in its support-library form, and the app hands it to an androidx FragmentTransaction).
// Usage: java -cp <jetifier-processor and its dependencies> build/Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

/**
 * Rewrites one support-library AAR into its androidx form: it builds a jetifier Processor from the
 * default configuration and transforms the archive named by the first argument into the path named
 * by the second.
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // Both arguments must be given, or the args[1] lookup ends the run with an index
        // exception.
        processor.transform(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), false);
    }
}
