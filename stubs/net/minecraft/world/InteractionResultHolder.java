// Stand-in for Minecraft's InteractionResultHolder: the result of using an item, with the stack.
package net.minecraft.world;

public record InteractionResultHolder<T>(String result, T object) {

    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean clientSide) {
        return new InteractionResultHolder<>(clientSide ? "success" : "consume", object);
    }

    public static <T> InteractionResultHolder<T> fail(T object) {
        return new InteractionResultHolder<>("fail", object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>("pass", object);
    }
}
