package com.talrilor.live.module.message;

/** The greetings of strangers: the conversation list in its greet mode. */
public class GreetFragment extends MessageFragment {

    public GreetFragment() {
        this(null);
    }

    public GreetFragment(String pageNode) {
        super(pageNode);
        greetList = true;
    }
}
