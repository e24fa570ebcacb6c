// Stand-in for FML's config spec (not the real FML): checks a loaded config, puts invalid values back to their defaults and reads from it.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec {
    /** Puts missing and invalid values back to their defaults and writes the comments; returns how many were corrected. */
    int correct(CommentedConfig config);

    /** The config the values are read from from now on. */
    void acceptConfig(CommentedConfig config);
}
