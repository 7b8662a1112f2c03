/*
 * Holds INI contents as named groups of string key/value pairs, kept in a LinkedHashMap so groups
 * are listed in the order they were added. INIParser fills one of these and puts keys that appear
 * outside any header into a group named "global". INIWriter walks the group keys back out. Typed
 * getters and setters on INIGroup convert to and from the stored strings.
 */
package net.valdevan.paradoxion.io.ini;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class INIData
{
	private Map<String, INIGroup> values;
	
	public INIData()
	{
		values = new LinkedHashMap<String, INIGroup>();
	}
	
	/**
	 * Replaces any existing group with the same name, so a repeated name drops the earlier group's
	 * values.
	 */
	public INIGroup addGroup(String group)
	{
		if(group == null)
			throw new IllegalArgumentException("Group name cannot be null");
		INIGroup gr = new INIGroup();
		values.put(group, gr);
		return gr;
	}
	
	/**
	 * A null name is read as "global"; an absent group gives null.
	 */
	public INIGroup getGroup(String group)
	{
		if(group == null)
			group = "global";
		return values.get(group);
	}
	
	/**
	 * Null counts as present because getGroup maps it to "global", but that group exists only if
	 * something added it.
	 */
	public boolean hasGroup(String group)
	{
		if(group == null)
			return true;
		return values.containsKey(group);
	}
	
	public Set<String> getGroupKeys()
	{
		return values.keySet();
	}
	
	/**
	 * Inner class tied to its INIData instance; its constructor is protected, so groups come from
	 * addGroup.
	 */
	public class INIGroup
	{
		private Map<String, String> groupValues;
		
		protected INIGroup()
		{
			groupValues = new HashMap<String, String>();
		}
		
		public boolean hasValue(String key)
		{
			if(key == null)
				return false;
			return groupValues.containsKey(key);
		}
		
		public String getValue(String key)
		{
			if(key == null)
				throw new IllegalArgumentException("The key cannot be null");
			return groupValues.get(key);
		}
		
		public void setValue(String key, String value)
		{
			if(key == null)
				throw new IllegalArgumentException("The key cannot be null");
			groupValues.put(key, value);
		}
		
		/**
		 * Throws NumberFormatException when the key is absent or the text is not an int, since
		 * parseInt rejects null.
		 */
		public int getIntValue(String key)
		{
			return Integer.parseInt(getValue(key));
		}
		
		public void setIntValue(String key, int value)
		{
			setValue(key, "" + value);
		}
		
		public double getDoubleValue(String key)
		{
			return Double.parseDouble(getValue(key));
		}
		
		public void setDoubleValue(String key, double value)
		{
			setValue(key, "" + value);
		}
		
		public float getFloatValue(String key)
		{
			return Float.parseFloat(getValue(key));
		}
		
		public void setFloatValue(String key, float value)
		{
			setValue(key, "" + value);
		}
		
		public long getLongValue(String key)
		{
			return Long.parseLong(getValue(key));
		}
		
		public void setLongValue(String key, long value)
		{
			setValue(key, "" + value);
		}
		
		/**
		 * Only the exact text "1" is true; "true", "0", any other text and a missing key all give
		 * false.
		 */
		public boolean getBooleanValue(String key)
		{
			String val = getValue(key);
			return "1".equals(val);
		}
		
		public void setBooleanValue(String key, boolean value)
		{
			setValue(key, (value) ? "1" : "0");
		}
		
		public Set<String> getKeys()
		{
			return groupValues.keySet();
		}
	}
}
