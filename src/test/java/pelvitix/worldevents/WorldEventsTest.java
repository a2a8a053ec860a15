/*
 * Starts the plugin on a new stub Server for every test, in a JUnit temporary folder with the
 * worlds "world" and "lobby", and drives it the way a server does: command lines go through
 * dispatchCommand and events go through the plugin manager's callEvent. Results are read back from
 * what the stubs record and from the YAML files under plugins/WorldEvents, which onDisk reads
 * fresh. The stubs record the messages and sounds kept by each Player and by the console, and the
 * cancel flag and other fields of each event. Rules are switched per key under Worlds.world in the
 * live Events() configuration, and builders are granted through List-Build in DataBuild().
 */
package pelvitix.worldevents;

import static org.junit.jupiter.api.Assertions.*;

import pelvitix.worldevents.commands.WorldEventsCommand;
import pelvitix.worldevents.utils.UtilityManager;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plugin as the server does: loaded from plugin.yml, commands dispatched, events fired. */
class WorldEventsTest {

    /**
     * JUnit gives a new folder to each test, so every run of start finds no data files from an
     * earlier test.
     */
    @TempDir
    File dir;
    Server server;
    WorldEvents plugin;
    World world;
    Player alex;

    @BeforeEach
    void start() throws Exception {
        // The Server constructor also makes itself Bukkit.getServer(); "lobby" is the second
        // world, which anUnlistedWorldIsNeverTouched uses.
        server = new Server(dir, "world", "lobby");
        // loadPlugin reads plugin.yml, registers its commands, builds the main class, gives it the
        // folder dir/plugins/<name> and calls onEnable; the cast holds only while plugin.yml names
        // WorldEvents as main.
        plugin = (WorldEvents) server.loadPlugin();
        world = server.getWorld("world");
        // Alex holds no permission and stands at (1, 2, 3) with yaw and pitch 0; admins built from
        // alex.getLocation() share this same Location object, so a yaw set on it shows up for them
        // too.
        alex = new Player("Alex", new Location(world, 1, 2, 3));
    }

    File data(String name) {
        // Matches the folder loadPlugin hands the plugin, as long as the name in plugin.yml is
        // WorldEvents.
        return new File(dir, "plugins/WorldEvents/" + name);
    }

    YamlConfiguration onDisk(String name) throws Exception {
        // A new configuration shows what was actually saved to the file, apart from the plugin's
        // in-memory copies.
        YamlConfiguration yml = new YamlConfiguration();
        yml.load(data(name));
        return yml;
    }

    String msg(String key) {
        // Tests compare against the plugin's own coloured text instead of hard-coding message
        // strings.
        return UtilityManager.msg_StringColor(key);
    }

    String lastTo(Object sender) {
        // Anything that is not a Player, such as the server passed by several tests, reads the
        // console; with no messages, get(-1) throws IndexOutOfBoundsException.
        List<String> messages = sender instanceof Player p ? p.getMessages() : server.getConsoleSender().getMessages();
        return messages.get(messages.size() - 1);
    }

    void run(org.bukkit.command.CommandSender sender, String line) {
        // When the executor returns false, dispatchCommand also sends the usage line from
        // plugin.yml, which an assertion on a whole message list would catch.
        server.dispatchCommand(sender, line);
    }

    <E extends Event> E fire(E event) {
        server.getPluginManager().callEvent(event);
        // The event is returned so a test can check its cancel flag or damage right after the
        // handlers ran.
        return event;
    }

    void turnOff(String key) {
        // Writes false into the plugin's live Events() configuration for the world "world",
        // without touching the file.
        plugin.Events().set("Worlds.world." + key, false);
    }

    void addBuilder() {
        // Replaces the whole list with Alex alone, in memory only.
        plugin.DataBuild().set("List-Build", List.of("Alex"));
    }

    /** One event a key of a world section, caused by p. */
    Map<String, Event> events(Player p) {
        // Each event is bound to p's location and world, so a player elsewhere yields events for
        // that world; LinkedHashMap keeps a fixed order for the loops. VoidSpawnEvent and
        // DamageEvent both use EntityDamageEvent and differ only in the cause, VOID against FALL.
        Location at = p.getLocation();
        Map<String, Event> events = new LinkedHashMap<>();
        events.put("PlaceEvent", new BlockPlaceEvent(p));
        events.put("BreakEvent", new BlockBreakEvent(p));
        events.put("ExplodeEvent", new BlockExplodeEvent(new Block(Material.STONE, at)));
        events.put("MobsEvent", new CreatureSpawnEvent(at));
        events.put("VoidSpawnEvent", new EntityDamageEvent(p, DamageCause.VOID, 4));
        events.put("DamageEvent", new EntityDamageEvent(p, DamageCause.FALL, 4));
        events.put("HungerEvent", new FoodLevelChangeEvent(p, 5));
        events.put("WeatherEvent", new WeatherChangeEvent(at.getWorld()));
        events.put("BucketEvent", new PlayerBucketEmptyEvent(p));
        events.put("InteractEvent", new PlayerInteractEvent(p, Action.LEFT_CLICK_BLOCK, new Block(Material.CHEST, at)));
        events.put("DropEvent", new PlayerDropItemEvent(p));
        return events;
    }

    @Test
    void enableCopiesTheFilesOnceAndLoadsThem() throws Exception {
        // This is the second line the console received; String.valueOf turns a plugin.yml version
        // of 1.0, whether number or string, into "1.0".
        assertTrue(server.getConsoleSender().getMessages().get(1).endsWith("version:§e 1.0"));
        assertInstanceOf(WorldEventsCommand.class, server.getPluginCommand("worldevents").getExecutor());
        for (String name : List.of("Config.yml", "DataList.yml", "Messages.yml", "Events.yml", "VoidSpawn.yml")) {
            assertTrue(data(name).isFile(), name);
        }
        // A second enable over the same folder keeps the edited DataList.yml, so the files are
        // copied only when they are missing.
        Files.writeString(data("DataList.yml").toPath(), "List-Build: [Bob]\n");
        plugin = (WorldEvents) new Server(dir, "world").loadPlugin();
        assertEquals(List.of("Bob"), plugin.DataBuild().getStringList("List-Build"));
    }

    @Test
    void help() {
        // Admin holds only worldevents.help and gets the administrator text. Alex, without it,
        // gets the plain Help for both forms. The console holds every permission and gets the
        // administrator text even with no subcommand.
        Player admin = new Player("Admin", alex.getLocation(), "worldevents.help");
        run(admin, "worldevents help");
        assertEquals(UtilityManager.msg_StringColorSinPrefix("Help_Administrator"), lastTo(admin));
        run(alex, "worldevents");
        run(alex, "worldevents help");
        assertEquals(List.of(msg("Help"), msg("Help")), alex.getMessages());
        run(server.getConsoleSender(), "worldevents");
        assertEquals(UtilityManager.msg_StringColorSinPrefix("Help_Administrator"), lastTo(server));
    }

    @Test
    void version() {
        run(alex, "worldevents version");
        run(server.getConsoleSender(), "worldevents version");
        assertTrue(lastTo(alex).endsWith(" 1.0"));
        assertTrue(lastTo(server).endsWith(" 1.0"));
    }

    @Test
    void setvoidSavesThePlayersPlaceOrRefuses() throws Exception {
        alex.getLocation().setYaw(90);
        alex.getLocation().setPitch(-10);
        run(alex, "worldevents setvoid");
        // A one-element list means the refusal sends no usage line as well.
        assertEquals(List.of(msg("Commands.error.permission")), alex.getMessages());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO), alex.getSounds());
        assertFalse(onDisk("VoidSpawn.yml").contains("VoidSpawn"));

        Player admin = new Player("Admin", alex.getLocation(), "worldevents.setvoid");
        // dispatchCommand strips the leading slash, so this runs the same as "worldevents
        // setvoid".
        run(admin, "/worldevents setvoid");
        assertEquals(msg("Commands.voidspawn.yesset"), lastTo(admin));
        YamlConfiguration saved = onDisk("VoidSpawn.yml");
        assertEquals("world", saved.getString("VoidSpawn.world"));
        // Yaw 90 and pitch -10 were set on the shared Location above, so all five values must come
        // back as doubles.
        assertEquals(List.of(1.0, 2.0, 3.0, 90.0, -10.0), List.of(saved.getDouble("VoidSpawn.x"), saved.getDouble("VoidSpawn.y"),
                saved.getDouble("VoidSpawn.z"), saved.getDouble("VoidSpawn.yaw"), saved.getDouble("VoidSpawn.pitch")));
    }

    @Test
    void reloadReadsTheFourFilesAgainOrRefuses() throws Exception {
        run(alex, "worldevents reload");
        assertEquals(List.of(msg("Commands.error.permission")), alex.getMessages());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO), alex.getSounds());

        for (String name : List.of("Config.yml", "DataList.yml", "Messages.yml", "Events.yml")) {
            // Marker: 1 is appended to each file, and reading 1 from each live configuration
            // afterwards proves that reload read them from disk; getInt gives 0 for a file that
            // was not read again.
            Files.writeString(data(name).toPath(), "\nMarker: 1\n", java.nio.file.StandardOpenOption.APPEND);
        }
        Player admin = new Player("Admin", alex.getLocation(), "worldevents.reload");
        run(admin, "worldevents reload");
        assertEquals(msg("Commands.reload"), lastTo(admin));
        for (var yml : List.of(plugin.Config(), plugin.DataBuild(), plugin.Message(), plugin.Events())) {
            assertEquals(1, yml.getInt("Marker"));
        }
        run(server.getConsoleSender(), "worldevents reload");
        assertEquals(msg("Commands.reload"), lastTo(server));
    }

    @Test
    void consoleEditsTheBuildList() throws Exception {
        run(server.getConsoleSender(), "worldevents addb Steve");
        assertEquals(msg("Commands.builder.buildadd").replace("%build%", "Steve"), lastTo(server));
        assertEquals(List.of("Steve"), onDisk("DataList.yml").getStringList("List-Build"));
        run(server.getConsoleSender(), "worldevents remove Steve");
        assertEquals(msg("Commands.builder.builddel").replace("%build%", "Steve"), lastTo(server));
        assertEquals(List.of(), onDisk("DataList.yml").getStringList("List-Build"));
        // With no name, or with two names, the console gets the usage message, so exactly one name
        // is accepted.
        run(server.getConsoleSender(), "worldevents delbuild");
        assertEquals(msg("Commands.builder.usage"), lastTo(server));
        run(server.getConsoleSender(), "worldevents addbuild Steve Alex");
        assertEquals(msg("Commands.builder.usage"), lastTo(server));
    }

    @Test
    void unknownSubcommand() {
        run(alex, "worldevents foo");
        assertEquals("§c§lWorldEvents §8» §cUnknown subcommand, use §e/worldevents help", lastTo(alex));
    }

    @Test
    void placeAndBreak() {
        // A player not on the list is refused with a message and a stone sound for each event;
        // once listed, the same events pass.
        turnOff("PlaceEvent");
        turnOff("BreakEvent");
        assertTrue(fire(new BlockPlaceEvent(alex)).isCancelled());
        assertTrue(fire(new BlockBreakEvent(alex)).isCancelled());
        assertEquals(List.of(msg("Commands.worldevents.place"), msg("Commands.worldevents.break")), alex.getMessages());
        assertEquals(List.of(Sound.BLOCK_STONE_BREAK, Sound.BLOCK_STONE_BREAK), alex.getSounds());
        addBuilder();
        assertFalse(fire(new BlockPlaceEvent(alex)).isCancelled());
        assertFalse(fire(new BlockBreakEvent(alex)).isCancelled());
    }

    @Test
    void explosionsAndMobSpawns() {
        turnOff("ExplodeEvent");
        turnOff("MobsEvent");
        assertTrue(fire(new BlockExplodeEvent(new Block(Material.STONE, alex.getLocation()))).isCancelled());
        assertTrue(fire(new CreatureSpawnEvent(alex.getLocation())).isCancelled());
    }

    @Test
    void voidSpawn() {
        // The faller is at y -70 and the cause is VOID; with no spawn saved, the fall is still
        // cancelled and the last message is notset.
        Player faller = new Player("Faller", new Location(world, 0, -70, 0));
        EntityDamageEvent fall = fire(new EntityDamageEvent(faller, DamageCause.VOID, 4));
        assertEquals(msg("Commands.voidspawn.notset"), lastTo(faller));
        assertTrue(fall.isCancelled());

        alex.getLocation().setYaw(90);
        run(new Player("Admin", alex.getLocation(), "worldevents.setvoid"), "worldevents setvoid");
        fall = fire(new EntityDamageEvent(faller, DamageCause.VOID, 4));
        // Two falls give three messages: the first fall sent teleport and then notset, the second
        // sent teleport alone.
        assertEquals(List.of(msg("Commands.voidspawn.teleport"), msg("Commands.voidspawn.notset"), msg("Commands.voidspawn.teleport")),
                faller.getMessages());
        Location at = faller.getLocation();
        // Faller now stands on the saved spot (1, 2, 3) with yaw 90; 90f matches the float that
        // getYaw returns.
        assertEquals(List.of(world, 1.0, 2.0, 3.0, 90f), List.of(at.getWorld(), at.getX(), at.getY(), at.getZ(), at.getYaw()));
        // The damage of 4 is set to 0 as well as cancelled.
        assertEquals(0, fall.getDamage());
        assertTrue(fall.isCancelled());
    }

    @Test
    void damageHungerAndWeather() {
        turnOff("DamageEvent");
        turnOff("HungerEvent");
        turnOff("WeatherEvent");
        assertTrue(fire(new EntityDamageEvent(alex, DamageCause.FALL, 4)).isCancelled());
        FoodLevelChangeEvent food = fire(new FoodLevelChangeEvent(alex, 5));
        assertTrue(food.isCancelled());
        // The food level ends at 20, not at the requested 5.
        assertEquals(20, food.getFoodLevel());
        assertTrue(fire(new WeatherChangeEvent(world)).isCancelled());
        // The World stub starts at 6000 and thundering, so 0 and false show that both were
        // cleared.
        assertEquals(0, world.getWeatherDuration());
        assertFalse(world.isThundering());
    }

    @Test
    void buckets() {
        turnOff("BucketEvent");
        assertTrue(fire(new PlayerBucketEmptyEvent(alex)).isCancelled());
        // Filling falls under the BucketEvent key too and gets the same message and sound as
        // emptying.
        assertTrue(fire(new PlayerBucketFillEvent(alex)).isCancelled());
        assertEquals(List.of(msg("Commands.worldevents.bucket"), msg("Commands.worldevents.bucket")), alex.getMessages());
        assertEquals(List.of(Sound.ITEM_BUCKET_EMPTY, Sound.ITEM_BUCKET_EMPTY), alex.getSounds());
        addBuilder();
        assertFalse(fire(new PlayerBucketEmptyEvent(alex)).isCancelled());
        assertFalse(fire(new PlayerBucketFillEvent(alex)).isCancelled());
    }

    @Test
    void interact() {
        turnOff("InteractEvent");
        Location at = alex.getLocation();
        assertTrue(fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, new Block(Material.FURNACE, at))).isCancelled());
        assertEquals(List.of(msg("Commands.worldevents.interact")), alex.getMessages());
        assertEquals(List.of(Sound.BLOCK_CHEST_LOCKED), alex.getSounds());
        // Only some blocks are guarded: a furnace is refused, stone passes, and a click in the
        // air, whose block is null, passes.
        assertFalse(fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, new Block(Material.STONE, at))).isCancelled());
        assertFalse(fire(new PlayerInteractEvent(alex, Action.RIGHT_CLICK_AIR, null)).isCancelled());
        // An ItemFrame is refused while a plain Entity passes; a listed builder passes both.
        assertTrue(fire(new PlayerInteractEntityEvent(alex, new ItemFrame(at))).isCancelled());
        assertFalse(fire(new PlayerInteractEntityEvent(alex, new Entity(at))).isCancelled());
        addBuilder();
        assertFalse(fire(new PlayerInteractEvent(alex, Action.LEFT_CLICK_BLOCK, new Block(Material.CHEST, at))).isCancelled());
        assertFalse(fire(new PlayerInteractEntityEvent(alex, new ItemFrame(at))).isCancelled());
    }

    @Test
    void drops() {
        turnOff("DropEvent");
        assertTrue(fire(new PlayerDropItemEvent(alex)).isCancelled());
        assertEquals(List.of(msg("Commands.worldevents.drop")), alex.getMessages());
        assertEquals(List.of(Sound.ENTITY_ITEM_PICKUP), alex.getSounds());
        addBuilder();
        assertFalse(fire(new PlayerDropItemEvent(alex)).isCancelled());
    }

    @Test
    void builderLeavesTheListOnJoinAndQuit() throws Exception {
        // The loop adds Alex again before each event; both join and quit take him off the list on
        // disk and tell the console.
        for (PlayerEvent event : List.of(new PlayerJoinEvent(alex), new PlayerQuitEvent(alex))) {
            run(server.getConsoleSender(), "worldevents addbuild Alex");
            fire(event);
            assertEquals(List.of(), onDisk("DataList.yml").getStringList("List-Build"));
            assertEquals(msg("Commands.builder.builddel").replace("%build%", "Alex"), lastTo(server));
        }
    }

    @Test
    void aListedWorldMissingAKeyIsReportedAndLeftAlone() {
        for (Map.Entry<String, Event> entry : events(alex).entrySet()) {
            // Setting null leaves the key mapped to null in the stub, so contains reports it as
            // missing; the event must still pass, and the console must name the world and the key.
            plugin.Events().set("Worlds.world." + entry.getKey(), null);
            List<String> console = server.getConsoleSender().getMessages();
            int before = console.size();
            assertFalse(fire(entry.getValue()).isCancelled(), entry.getKey());
            // subList limits the check to what this one event printed.
            assertTrue(console.subList(before, console.size()).containsAll(List.of("§cWorld Name: world",
                    "§cEvent Name: §c" + entry.getKey())), entry.getKey());
            // Restores the key, so each later pass has only its own key missing.
            plugin.Events().set("Worlds.world." + entry.getKey(), true);
        }
    }

    @Test
    void anUnlistedWorldIsNeverTouched() {
        // Every rule is off for "world". A guest in "lobby" at y -70, where the VOID damage is a
        // real void fall, must still see nothing cancelled, get no message and cause no console
        // report.
        events(alex).keySet().forEach(this::turnOff);
        Player guest = new Player("Guest", new Location(server.getWorld("lobby"), 0, -70, 0));
        for (Map.Entry<String, Event> entry : events(guest).entrySet()) {
            assertFalse(fire(entry.getValue()).isCancelled(), entry.getKey());
        }
        assertEquals(List.of(), guest.getMessages());
        assertFalse(server.getConsoleSender().getMessages().contains("§cWorld Name: lobby"));
    }
}
