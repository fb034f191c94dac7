// Stand-in for the Bukkit API's FileConfiguration: YAML over the jar's defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {

    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private final Map<String, Object> defaults;
    private Map<String, Object> valores = new LinkedHashMap<>();

    public FileConfiguration(File file, InputStream defaults) throws IOException {
        this.defaults = new Yaml().load(defaults);
        if(file.exists()){
            valores = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
        }
    }

    public FileConfigurationOptions options(){
        return options;
    }

    private Object get(String path){
        Object valor = valores, defecto = defaults;
        for(String clave : path.split("\\.")){
            valor = valor instanceof Map ? ((Map<?, ?>) valor).get(clave) : null;
            defecto = defecto instanceof Map ? ((Map<?, ?>) defecto).get(clave) : null;
        }
        return valor != null ? valor : defecto;
    }

    public String getString(String path){
        Object valor = get(path);
        return valor == null ? null : valor.toString();
    }

    public List<String> getStringList(String path){
        Object valor = get(path);
        List<String> lista = new ArrayList<>();
        if(valor instanceof List){
            for(Object elemento : (List<?>) valor){
                lista.add("" + elemento);
            }
        }
        return lista;
    }

    public void save(File file) throws IOException {
        if(options.copyDefaults){
            // Only missing top-level keys are added; Bukkit also fills in missing nested defaults.
            defaults.forEach(valores::putIfAbsent);
        }
        DumperOptions estilo = new DumperOptions();
        estilo.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(estilo).dump(valores).getBytes());
    }
}
