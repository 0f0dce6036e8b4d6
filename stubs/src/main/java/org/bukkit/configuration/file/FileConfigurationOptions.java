// Stand-in of the Bukkit API (org.bukkit.configuration.file.FileConfigurationOptions).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;
    private boolean copyHeader = true;

    public boolean copyDefaults() {
        return copyDefaults;
    }

    /** With true, saving writes every default that the file does not set itself. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    @Deprecated
    public FileConfigurationOptions copyHeader(boolean value) {
        copyHeader = value;
        return this;
    }
}
