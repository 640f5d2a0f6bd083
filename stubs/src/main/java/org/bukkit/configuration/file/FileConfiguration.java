package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API: values under dotted paths ("items.STONE") over nested maps, kept as YAML. */
public abstract class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public Object get(String path){
		Object value = root;
		for(String key : path.split("\\."))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for(int i = 0; i < keys.length - 1; i++){
			if(!(map.get(keys[i]) instanceof Map))
				map.put(keys[i], new LinkedHashMap<String, Object>());
			map = (Map<String, Object>) map.get(keys[i]);
		}
		if(value == null)
			map.remove(keys[keys.length - 1]);
		else
			map.put(keys[keys.length - 1], value);
	}

	public boolean contains(String path){
		return get(path) != null;
	}

	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path){
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def){
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Writes straight to the path, so a missing folder makes this throw; Bukkit's
		// FileConfiguration.save creates the parent folders first.
		Files.write(file.toPath(), new Yaml(options).dump(root).getBytes(StandardCharsets.UTF_8));
	}

	/** Parses the whole file first, so a file that fails to parse leaves the content as it was. */
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException {
		Object data = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		root = data == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) data;
	}
}
