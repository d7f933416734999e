package j0.x;

/** kotlin.reflect.KDeclarationContainer under its decompiled name. */
public interface c extends kotlin.reflect.KDeclarationContainer {
}
