package com.GarteDor.repairsystemphone.DeviceInfos;

/**
 * One row of the info lists: a name and its value.
 */
public class Utils {
    private final String name;
    private final String command;

    public Utils(String name, String command) {
        this.name = name;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    /**
     * Holds the value shown beside the name, e.g. Build.MODEL for the "Model" row.
     */
    public String getCommand() {
        return command;
    }
}
