// Stand-in for Fabric API, not the real library: a data generation run.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
