package com.evtator.mcfilter;

import java.util.HashMap;
import java.util.Map;

// Parses "key:value;" tags, as written in the config file and sent by the web service.
public class TagCollection {

	private Map<String, String> tags = new HashMap<String, String>();

	public TagCollection(String text) {
		for (String tag : text.split(";")) {
			int colon = tag.indexOf(':');
			if (colon != -1) {
				tags.put(tag.substring(0, colon).trim(), tag.substring(colon + 1).trim());
			}
		}
	}

	public String get(String key) {
		return tags.get(key);
	}

	public boolean isTrue(String key) {
		return "true".equals(get(key));
	}

}
