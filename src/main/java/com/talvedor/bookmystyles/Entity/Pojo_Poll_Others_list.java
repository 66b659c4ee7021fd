/*
 * Holds one poll option as ids, a name and a selection flag; only the flag is a primitive.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Option of a poll; selected marks the option the user chose.
 */
public class Pojo_Poll_Others_list {
    private String option_id;
    private String poll_id;
    private String option_name;
    /**
     * Starts false. Setting it on one option does not clear the others, so keeping a single choice
     * across a list is up to the caller.
     */
    private boolean selected;

    public String getOption_id() {
        return option_id;
    }

    public void setOption_id(String option_id) {
        this.option_id = option_id;
    }

    public String getPoll_id() {
        return poll_id;
    }

    public void setPoll_id(String poll_id) {
        this.poll_id = poll_id;
    }

    public String getOption_name() {
        return option_name;
    }

    public void setOption_name(String option_name) {
        this.option_name = option_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
