/*
 * Links AdSourceConfig objects into a child-to-parent chain, so lookups fall back from the nearest
 * config to its ancestors. Tags and items are gathered into new lists by recursion, child entries
 * first. Entry and link lookups walk parent pointers until the first non-null match. The
 * no-argument constructor leaves config null, and every method except getParent needs a non-null
 * config.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

public final class ConfigChain {
    private AdSourceConfig config;
    private ConfigChain parent;

    public ConfigChain() {
    }

    public ConfigChain(final AdSourceConfig config, final ConfigChain parent) {
        this.config = config;
        this.parent = parent;
    }

    public final String getName() {
        return config.getName();
    }

    public final ConfigChain getParent() {
        return parent;
    }

    /**
     * The order is this level's tags, then each ancestor's in turn; the same tag at two levels
     * appears twice.
     */
    public final List<String> getAllTags() {
        List<String> tags = new ArrayList<>(config.getTags());
        if (parent != null) {
            tags.addAll(parent.getAllTags());
        }
        return tags;
    }

    public final List<ConfigItem> getAllItems() {
        List<ConfigItem> items = new ArrayList<>(config.getItems());
        if (parent != null) {
            items.addAll(parent.getAllItems());
        }
        return items;
    }

    /**
     * A key found at a nearer level hides the same key further up; the result is null when no
     * level maps the key to a non-null entry.
     */
    public final BridgeConfig findEntry(final String key) {
        // The local variable config is a chain node, and config.config is that node's
        // AdSourceConfig.
        ConfigChain config = this;
        BridgeConfig entry;
        do {
            entry = config.config.getEntries().get(key);
            if (entry != null) {
                break;
            } else {
                config = config.parent;
            }
        } while (config != null);

        return entry;
    }

    /**
     * Same walk as findEntry, over each level's link map instead of its entry map.
     */
    public final FunctionResolver findLink(final String key) {
        ConfigChain config = this;
        FunctionResolver link;
        do {
            link = config.config.getLinks().get(key);
            if (link != null) {
                break;
            } else {
                config = config.parent;
            }
        } while (config != null);

        return link;
    }
}
