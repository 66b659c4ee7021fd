/*
 * Holds a user's name, the chosen option name and the poll type as three mutable strings.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * User who answered a poll, with the chosen option.
 */
public class Pojo_Reacted_Users {
    private String name;
    /**
     * The option is kept by name rather than id, so two options with the same name cannot be told
     * apart here.
     */
    private String option_name;
    private String poll_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public String getPoll_type() {
        return poll_type;
    }

    public void setPoll_type(String poll_type) {
        this.poll_type = poll_type;
    }
}
