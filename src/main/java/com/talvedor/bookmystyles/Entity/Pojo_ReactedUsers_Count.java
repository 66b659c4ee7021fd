/*
 * Holds a name, a count and a poll type as three mutable strings.
 */
package com.talvedor.bookmystyles.Entity;

/**
 * Number of answers for one poll option.
 */
public class Pojo_ReactedUsers_Count {
    private String name;
    /**
     * The count is text, so totals or sorting need parsing first; as strings, "10" sorts before
     * "9".
     */
    private String count;
    private String poll_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPoll_type() {
        return poll_type;
    }

    public void setPoll_type(String poll_type) {
        this.poll_type = poll_type;
    }
}
