// Stand-in for the host framework's side of the plug-in's callbacks: what reaches the host is
// printed and kept in order, so the start and the tests can read it.
package com.ly.child;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HostLog {
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void report(String event) {
        events.add(event);
        System.out.println("host <- " + event);
    }
}
