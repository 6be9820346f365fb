// Stands in for Forge's ForgeConfigSpec, kept in a night-config TOML file without comments.
package net.minecraftforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec
{
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private FileConfig config;

    public void load(Path file)
    {
        config = FileConfig.builder(file, TomlFormat.instance()).onFileNotFound(FileNotFoundAction.CREATE_EMPTY).sync().build();
        config.load();
        for (ConfigValue<?> value : values)
        {
            if (!config.contains(value.path))
            {
                config.set(value.path, value.defaultValue);
            }
        }
        config.save();
    }

    public static class Builder
    {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * Comments are dropped here, unlike Forge, which writes them into the file.
         */
        public Builder comment(String... lines)
        {
            return this;
        }

        public Builder worldRestart()
        {
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue)
        {
            return new ConfigValue<>(spec, path, defaultValue, defaultValue.getClass()::isInstance);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max)
        {
            return new IntValue(spec, path, defaultValue, min, max);
        }

        public ForgeConfigSpec build()
        {
            return spec;
        }
    }

    public static class ConfigValue<T>
    {
        private final ForgeConfigSpec spec;
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;

        ConfigValue(ForgeConfigSpec spec, String path, T defaultValue, Predicate<Object> valid)
        {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
            spec.values.add(this);
        }

        public T get()
        {
            // A stored value that doesn't fit the setting reads as its default.
            return valid.test(spec.config.get(path)) ? spec.config.get(path) : defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer>
    {
        IntValue(ForgeConfigSpec spec, String path, int defaultValue, int min, int max)
        {
            // Forge instead corrects such a value on load, clamping an Integer to the nearer bound
            // and saving it back; this stub leaves the file as it is.
            super(spec, path, defaultValue, stored -> stored instanceof Integer value && value >= min && value <= max);
        }
    }
}
