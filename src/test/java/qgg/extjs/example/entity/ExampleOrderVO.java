package qgg.extjs.example.entity;

/**
 * A view object of ExampleOrder: deleting by its sign deletes the ExampleOrder of that id.
 */
public class ExampleOrderVO {
}
